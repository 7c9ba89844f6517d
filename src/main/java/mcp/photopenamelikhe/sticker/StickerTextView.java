/*
 * A StickerView whose main view is a centred TextView. Text, colour and typeface go straight to
 * that view. The two shader setters paint the glyphs either with a tiled pattern bitmap or with a
 * vertical two-colour gradient. Both set the same Paint shader, so the setter called last wins,
 * and calling either with enabled false leaves an existing shader in place.
 */
package mcp.photopenamelikhe.sticker;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import mcp.photopenamelikhe.R;

/**
 * A text sticker. Its text can be painted with a pattern picture or with a two-colour gradient.
 */
public class StickerTextView extends StickerView
{
    /** The pictures that setshader paints the text with. */
    public static final int[] PATTERNS = {R.drawable.gr_1, R.drawable.gr_2, R.drawable.gr_3, R.drawable.gr_4, R.drawable.gr_5,
            R.drawable.gr_6, R.drawable.gr_7, R.drawable.gr_8, R.drawable.gr_9, R.drawable.gr_10, R.drawable.gr_11,
            R.drawable.gr_12, R.drawable.gr_13, R.drawable.gr_14, R.drawable.gr_15};
    /** The colour pairs of setColorCombinationShaderAddText, named in that order by R.array.color_combinations. */
    public static final int[][] COLOR_COMBINATIONS = {{Color.RED, Color.YELLOW}, {Color.BLUE, Color.CYAN},
            {Color.MAGENTA, Color.BLUE}, {Color.GREEN, Color.YELLOW}, {Color.BLACK, Color.GRAY}};
    /**
     * This is the same object as mainView, kept here with its TextView type.
     */
    private final TextView textView;

    public StickerTextView(Context context, SeekBar opacitySeekBar, LinearLayout opacityLayout, LinearLayout bottomLayout) {
        super(context, new TextView(context), opacitySeekBar, opacityLayout, bottomLayout);
        textView = (TextView) mainView;
        textView.setGravity(Gravity.CENTER);
        // The size is in pixels, not sp, so it does not follow the user's font scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48);
    }

    public void settext(String text) {
        textView.setText(text);
    }

    public void settextcolor(int color) {
        textView.setTextColor(color);
    }

    public void settypeface(Typeface typeface) {
        textView.setTypeface(typeface);
    }

    /**
     * position must be 0 to 14, the indexes of PATTERNS. The bitmap is decoded again on every
     * enabled call and repeats in both directions.
     */
    public void setshader(int position, boolean enabled) {
        if (enabled)
            textView.getPaint().setShader(new BitmapShader(BitmapFactory.decodeResource(getResources(), PATTERNS[position]),
                    Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
    }

    public void setColorCombinationShaderAddText(int position, boolean enabled) {
        if (enabled) {
            // position must be 0 to 4, the indexes of COLOR_COMBINATIONS.
            int[] colors = COLOR_COMBINATIONS[position];
            // The gradient spans y 0 to the text size and then mirrors. At 48 px the first colour
            // is at 0, the second at 48, and the first again at 96, so taller text gets
            // alternating bands.
            textView.getPaint().setShader(new LinearGradient(0, 0, 0, textView.getTextSize(), colors[0], colors[1], Shader.TileMode.MIRROR));
        }
    }
}
