// Replacement for the colour picker library (not served here): told of each colour the user touches.
package com.flask.colorpicker;

public interface OnColorSelectedListener
{
    void onColorSelected(int selectedColor);
}
