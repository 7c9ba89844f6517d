/*
 * Puts the drawable in an ImageView as the StickerView's main view and gives it a fixed starting
 * layout size. No bottom bar is passed, so a long press leaves that bar alone.
 */
package mcp.photopenamelikhe.sticker;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * A picture sticker, 250 by 250 pixels when added.
 */
public class ClipArt extends StickerView
{
    public ClipArt(Context context, Drawable drawable, SeekBar opacitySeekBar, LinearLayout opacityLayout) {
        super(context, new ImageView(context), opacitySeekBar, opacityLayout, null);
        ((ImageView) mainView).setImageDrawable(drawable);
        setLayoutParams(new LayoutParams(250, 250));
    }

    /**
     * A public way to hide the frame and both handles.
     */
    public void hideControls() {
        setControlItemsHidden();
    }
}
