/*
 * Turns a list of playables into survival rows showing a one-based number, the name and the best
 * survival score, or an unplayed label. Each row is read straight from its own playable, with no
 * shared configuration involved.
 */
package ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cydaren.rathofzeus.R;

import game.playable.Playable;

import java.util.List;

public class SurvivalListViewAdapter extends ArrayAdapter<Playable> {
	
	private Context context;
	private int resource;
	private List<Playable> playables;
	private Typeface typeface;
	
	public SurvivalListViewAdapter(Context context, int resource, List<Playable> playables) {
		super(context, resource, playables);
		
		this.context = context;
        this.resource = resource;   	
        this.playables = playables;
        
        typeface = Typeface.createFromAsset(context.getAssets(),"cinzel_700.ttf");
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated on every call; attachToRoot false lets the list attach it
        // itself.
        View view = inflater.inflate(resource, parent, false);
 
        Playable playable = playables.get(position);
        
        TextView levelListItemId = (TextView) view.findViewById(R.id.levelListItemId);
        levelListItemId.setTypeface(typeface);
        // Position 0 shows as "1".
        levelListItemId.setText( String.valueOf(position + 1));
        
        TextView levelListItemName = (TextView) view.findViewById(R.id.levelListItemName);
        levelListItemName.setTypeface(typeface);
        levelListItemName.setText( playable.getName() );
        
        TextView levelListItemSurvivalScore =  (TextView) view.findViewById(R.id.levelListItemSurvivalScore);
        levelListItemSurvivalScore.setTypeface(typeface);
        
        // IS_NOT_PLAYED marks a level with no survival score. Any other value, such as 120, is
        // shown as "120 " followed by the points word.
        if( playable.getSurvivalScore() == Playable.IS_NOT_PLAYED ){
        	levelListItemSurvivalScore.setText(R.string.unplayed);
        }
        else{
        	levelListItemSurvivalScore.setText( String.valueOf( playable.getSurvivalScore() ) + " " + context.getResources().getString(R.string.points) );
        }
        
        return view;
    }

}
