/*
 * Collects one text sticker's settings: the typed text, a colour from a picker dialog, a font from
 * the spinner, a pattern from the horizontal strip, and two checkboxes that switch the pattern and
 * the gradient shader on. Nothing is sent until Done, which puts every value into a single
 * RESULT_OK intent and finishes. The font and pattern positions are indexes into
 * FontList.fontNames and StickerTextView.PATTERNS, because the two adapters here list those arrays
 * in order.
 */
package mcp.photopenamelikhe;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import it.sephiroth.android.library.widget.HListView;

import mcp.photopenamelikhe.adapter.StickerAdapter;
import mcp.photopenamelikhe.other.FontList;
import mcp.photopenamelikhe.sticker.StickerTextView;

/**
 * The text screen: Done returns the text and how to paint it to MainActivity; Back returns no result.
 */
public class AddtextActivity extends AppCompatActivity
{
    EditText editText;
    Spinner fontSpinner, shaderSpinner;
    CheckBox patternCheck, shaderCheck;
    /**
     * textColor starts at black, so Done still sends a colour if the picker was never opened.
     * patternPosition starts at 0, so an untouched strip sends the first pattern.
     */
    int textColor = Color.BLACK, patternPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addtext);
        editText = findViewById(R.id.et_text);
        fontSpinner = findViewById(R.id.sp_font);
        // Each spinner position equals the index of that font in FontList.fontNames, because the
        // adapter lists the array in order.
        fontSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, FontList.fontNames));
        // No adapter is set here. Its selected position is what Done sends as TEXT_SHADER_POS.
        shaderSpinner = findViewById(R.id.sp_shader);
        patternCheck = findViewById(R.id.cb_pattern);
        shaderCheck = findViewById(R.id.cb_shader);

        HListView patterns = findViewById(R.id.lv_pattern);
        patterns.setAdapter(new StickerAdapter(this, R.layout.list_sticker_item, StickerTextView.PATTERNS));
        // A tap only records the index and draws no highlight, so the last tapped pattern wins.
        patterns.setOnItemClickListener((parent, view, position, id) -> patternPosition = position);

        // The picker opens on the current textColor, so reopening it starts from the last pick.
        // Closing it without OK changes nothing.
        findViewById(R.id.text_color).setOnClickListener(v -> ColorPickerDialogBuilder
                .with(AddtextActivity.this)
                .setTitle("Choose color")
                .initialColor(textColor)
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setPositiveButton("ok", (dialog, selectedColor, allColors) -> {
                    textColor = selectedColor;
                    // The edit box is recoloured too, so the user sees the chosen colour before
                    // pressing Done.
                    editText.setTextColor(selectedColor);
                })
                .build()
                .show());

        // Every extra is always put, even when the text is empty or both checkboxes are off.
        findViewById(R.id.done).setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent()
                    .putExtra("TEXT", editText.getText().toString())
                    .putExtra("TEXT_COLOR", textColor)
                    .putExtra("TEXT_TYPEFACE_POS", fontSpinner.getSelectedItemPosition())
                    .putExtra("TEXT_PATTERN_POS", patternPosition)
                    .putExtra("TEXT_PATTERN_ENABLED", patternCheck.isChecked())
                    .putExtra("TEXT_SHADER_POS", shaderSpinner.getSelectedItemPosition())
                    .putExtra("TEXT_SHADER_ENABLED", shaderCheck.isChecked()));
            // Back never calls setResult, so the result stays RESULT_CANCELED with no data. That
            // is how a Done result differs from a Back result.
            finish();
        });
    }
}
