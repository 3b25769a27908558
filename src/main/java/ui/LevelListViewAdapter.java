/*
 * Turns a list of playables into level rows, each showing a one-based number, the name and a
 * status or best time. The status depends on the shared playable configuration. The next unplayed
 * level is marked unlocked, other unplayed ones locked and completed ones completed. Any other
 * time score is shown as a time split into its main part and its milliseconds.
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
import game.playable.PlayableConfiguration;

import java.util.List;

public class LevelListViewAdapter extends ArrayAdapter<Playable> {
	
	private Context context;
	private int resource;
	private List<Playable> playables;
	private Typeface typeface;
	
	public LevelListViewAdapter(Context context, int resource, List<Playable> playables) {
		super(context, resource, playables);
		
		this.context = context;
        this.resource = resource;   	
        this.playables = playables;
        
        typeface = Typeface.createFromAsset(context.getAssets(),"cinzel_700.ttf");
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Each call inflates a fresh row from the constructor's resource; attachToRoot false
        // leaves adding it to the parent to the list.
        View view = inflater.inflate(resource, parent, false);
 
        Playable playable = playables.get(position);
        
        TextView levelListItemId = (TextView) view.findViewById(R.id.levelListItemId);
        levelListItemId.setTypeface(typeface);
        // Position 0 shows as "1".
        levelListItemId.setText( String.valueOf(position + 1));
        
        TextView levelListItemName = (TextView) view.findViewById(R.id.levelListItemName);
        levelListItemName.setTypeface(typeface);
        levelListItemName.setText( playable.getName() );
        
        TextView levelListItemTimeScore =  (TextView) view.findViewById(R.id.levelListItemTimeScore);
        levelListItemTimeScore.setTypeface(typeface);
        TextView levelListItemTimeScoreMillis = (TextView) view.findViewById(R.id.levelListItemTimeScoreMillis);
        levelListItemTimeScoreMillis.setTypeface(typeface);
        
        Playable nextUnplayed = PlayableConfiguration.getInstance(context).getNextUnplayed();
        // This check comes first, so the level it matches shows unlocked whatever its time score.
        if( nextUnplayed != null && nextUnplayed.equals(playable) ){
        	levelListItemTimeScore.setText(R.string.unlocked);
        }
        else if( playable.getTimeScore() == Playable.IS_NOT_PLAYED ){
        	levelListItemTimeScore.setText(R.string.locked);
        }
        else if( playable.getTimeScore() == Playable.IS_COMPLETED ){
        	levelListItemTimeScore.setText(R.string.completed);
        }
        else{
        	// Only this branch sets the millisecond view; in the other branches that view keeps
        	// the layout's text.
        	levelListItemTimeScore.setText( playable.getTimeScore(Playable.TIME_WITHOUT_MILLIS) );
        	levelListItemTimeScoreMillis.setText( playable.getTimeScore(Playable.TIME_MILLIS_ONLY) );
        }
        
        return view;
    }

}
