// Replacement for the colour picker library's dialog builder (not served here): a row of `density` hue swatches and,
// with showColorEdit(true), an editable hex field; the positive button hands on the colour picked there.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;

/**
 * Setters only record options, and build() lays them out: density swatches at evenly spaced hues
 * (density 10 gives 0, 36, … 324 degrees) and, if asked, an edit field seeded with selectedColor
 * as eight hex digits. Tapping a swatch updates selectedColor, the field and the listener. The
 * positive button then prefers the field's text if it parses as a colour.
 */
public class ColorPickerDialogBuilder
{
    private final Context context;
    private final AlertDialog.Builder builder;
    private int selectedColor, density = 10, colorEditTextColor = Color.BLACK;
    private boolean showColorEdit;
    private OnColorSelectedListener onColorSelectedListener;
    private EditText colorEdit;

    private ColorPickerDialogBuilder(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int color) {
        selectedColor = color;
        return this;
    }

    /** Every wheel type is shown as the same row of swatches. */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        this.density = density;
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        onColorSelectedListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(String text, ColorPickerClickListener listener) {
        builder.setPositiveButton(text, (dialog, which) -> {
            if (colorEdit != null) {
                try {
                    selectedColor = Color.parseColor("#" + colorEdit.getText());
                } catch (IllegalArgumentException e) {
                    // Not a hex colour: the last swatch tapped stays picked.
                }
            }
            listener.onClick(dialog, selectedColor, new Integer[]{selectedColor});
        });
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public ColorPickerDialogBuilder showColorEdit(boolean show) {
        showColorEdit = show;
        return this;
    }

    public ColorPickerDialogBuilder setColorEditTextColor(int color) {
        colorEditTextColor = color;
        return this;
    }

    public AlertDialog build() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout swatches = new LinearLayout(context);
        layout.addView(swatches, LinearLayout.LayoutParams.MATCH_PARENT, 96);
        for (int i = 0; i < density; i++) {
            final int color = Color.HSVToColor(new float[]{360f * i / density, 1, 1});
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(v -> pick(color));
            swatches.addView(swatch, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        if (showColorEdit) {
            colorEdit = new EditText(context);
            colorEdit.setTextColor(colorEditTextColor);
            colorEdit.setText(String.format("%08X", selectedColor));
            layout.addView(colorEdit);
        }
        builder.setView(layout);
        return builder.create();
    }

    private void pick(int color) {
        selectedColor = color;
        if (colorEdit != null)
            colorEdit.setText(String.format("%08X", color));
        if (onColorSelectedListener != null)
            onColorSelectedListener.onColorSelected(color);
    }
}
