/*
 * An image button whose picture comes from a shared bitmap cache, built from a drawable, a text
 * string and a text colour for each of three states: default, inverse and disabled. Callers must
 * run one of the init overloads first; every path that does any work ends in the ten-argument one.
 * That overload stores the nine ids, gets the cache and applies the start state. After that,
 * setState swaps the bitmap and the enabled flag, and touches flip the button between default and
 * inverse while it is pressed.
 */
package ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.cydaren.rathofzeus.R;

import toolkit.BitmapLruCache;

public class ImageViewButton extends ImageView {
	
	public static final int STYLE_DEFAULT = 0;
	
	public static final int STATE_DEFAULT = 0;
	public static final int STATE_INVERSE = 1;
	public static final int STATE_DISABLED = 2;
	
	/**
	 * Holds the last value passed to setState, even one that matches no state constant.
	 */
	private int state;
	
	private int imageId;
	private int textId;
	private int textColorId;
	
	private int imageIdInverse;
	private int textIdInverse;
	private int textColorIdInverse;
	
	private int imageIdDisabled;
	private int textIdDisabled;
	private int textColorIdDisabled;
	
	/**
	 * Stays false until the full init runs; until then touches skip the press feedback.
	 */
	private boolean initialised;
	
	private BitmapLruCache bitmapLruCache;
	
	public ImageViewButton(Context context) {
		super(context);
		
		this.state = STATE_DEFAULT;
		this.initialised = false;
		
		bitmapLruCache = BitmapLruCache.getInstance(getResources());
	}

	public ImageViewButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		this.state = STATE_DEFAULT;
		this.initialised = false;
	
		bitmapLruCache = BitmapLruCache.getInstance(getResources());
	}
	
	public ImageViewButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		this.state = STATE_DEFAULT;
		this.initialised = false;
	}
	
	public void init(int textId){
		this.init(textId, STYLE_DEFAULT, STATE_DEFAULT);
	}
	
	public void init(int textId, int style){
		this.init(textId, style, STATE_DEFAULT);
	}
	
	public void init(int textId, int style, int state){
		
		// Only STYLE_DEFAULT is handled. It uses the same text for all three states, yellow text
		// for default and inverse, and yellow50 when disabled. Any other style does nothing, so a
		// button with no earlier init stays uninitialised.
		switch(style){
		
		case STYLE_DEFAULT:
			this.init(
				R.drawable.button,
				textId, R.color.yellow,
				R.drawable.button_inv,
				textId, R.color.yellow,
				R.drawable.button_dis,
				textId, R.color.yellow50 , state
			);
			break;
		default:
			break;
		
		}
	}
	
	public void init(
			int imageId, int textId, int textColorId,
			int imageIdInverse, int textIdInverse, int textColorIdInverse,
			int imageIdDisabled, int textIdDisabled, int textColorIdDisabled){
		
		this.init(
			imageId, textId, textColorId,
			imageIdInverse, textIdInverse, textColorIdInverse,
			imageIdDisabled, textIdDisabled, textColorIdDisabled,
			STATE_DEFAULT
		);
		
	}
	
	public void init(
			int imageId, int textId, int textColorId,
			int imageIdInverse, int textIdInverse, int textColorIdInverse,
			int imageIdDisabled, int textIdDisabled, int textColorIdDisabled, int state){
		
		this.imageId = imageId;
		this.textId = textId;
		this.textColorId = textColorId;
		
		this.imageIdInverse = imageIdInverse;
		this.textIdInverse = textIdInverse;
		this.textColorIdInverse = textColorIdInverse;
		
		this.imageIdDisabled = imageIdDisabled;
		this.textIdDisabled = textIdDisabled;
		this.textColorIdDisabled = textColorIdDisabled;
		
		// Fetching the cache here gives setState a cache whichever constructor built the view.
		bitmapLruCache = BitmapLruCache.getInstance(getResources());
		
		initialised = true;
		// The state is applied last, after every id it reads has been stored.
		this.setState(state);
	}
	
	public void setState(int state){
		
		// An unknown state is stored but matches no case, so the image and the enabled flag stay
		// as they were.
		this.state = state;
				
		switch(state){
		
		case STATE_DEFAULT:
			this.setImageBitmap(
				bitmapLruCache.getBitmap(imageId, null, null, null, textId, textColorId)
			);
			this.setEnabled(true);
			break;
		case STATE_INVERSE:
			this.setImageBitmap(
				bitmapLruCache.getBitmap(imageIdInverse, null, null, null, textIdInverse, textColorIdInverse)
			);
			this.setEnabled(true);
			break;
		case STATE_DISABLED:
			this.setImageBitmap(
				bitmapLruCache.getBitmap(imageIdDisabled, null, null, null, textIdDisabled, textColorIdDisabled)
			);
			// A disabled view delivers no clicks, so its listener stays silent until the state
			// changes again.
			this.setEnabled(false);
			break;
		default:
			break;
		}
	}
	
	public int getState(){
		return this.state;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event){
		
		// Uninitialised or disabled buttons keep their image, and their events go straight to the
		// base class.
		if( !initialised || state == STATE_DISABLED ){
			return super.onTouchEvent(event);
		}
		
		// A press shows the inverse image and a release or a cancel restores the default. The state
		// changes before super runs, so the click on release fires after the default image is back.
		if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
			this.setState(STATE_DEFAULT);
		}
		else
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			this.setState(STATE_INVERSE);
		}
		
		return super.onTouchEvent(event);
    }

}
