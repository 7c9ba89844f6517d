// Replacement for the colour picker library (not served here): told of the colour picked when the dialog's button is tapped.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener
{
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
