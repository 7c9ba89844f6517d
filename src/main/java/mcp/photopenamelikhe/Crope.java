/*
 * Lets the user drag a fixed-size frame over the shared picture and cut out what it covers. The
 * frame is a plain view that follows the finger. Done maps the frame's rectangle through the
 * inverse of the ImageView's image matrix into bitmap pixels, clips it to the bitmap, and crops
 * from there.
 */
package mcp.photopenamelikhe;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import mcp.photopenamelikhe.other.Glob;

/**
 * The crop screen: the user drags the frame over Glob.selectedBitmap, and Done puts the part inside the frame
 * into Glob.selectedBitmap and returns RESULT_OK.
 */
public class Crope extends AppCompatActivity
{
    ImageView image;
    View frame;
    /**
     * Offset from the frame's corner to the finger at touch down. Keeping it stops the frame from
     * jumping so that its corner lands under the finger.
     */
    float touchX, touchY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crope);
        image = findViewById(R.id.crop_image);
        image.setImageBitmap(Glob.selectedBitmap);
        frame = findViewById(R.id.crop_frame);
        frame.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touchX = event.getRawX() - v.getX();
                touchY = event.getRawY() - v.getY();
            } else {
                // Every action other than down, including up and cancel, places the frame at the
                // finger minus that offset. No bounds are applied.
                v.setX(event.getRawX() - touchX);
                v.setY(event.getRawY() - touchY);
            }
            return true;
        });
        findViewById(R.id.crop_done).setOnClickListener(v -> {
            // The frame is mapped from the screen back onto the picture's pixels, then kept inside it.
            Matrix toBitmap = new Matrix();
            image.getImageMatrix().invert(toBitmap);
            // The inverted image matrix gives drawable pixels. This scale turns them into bitmap
            // pixels when the drawable's intrinsic size differs from the bitmap's; an intrinsic
            // width of 100 for a 200-pixel bitmap gives a factor of 2.
            toBitmap.postScale(Glob.selectedBitmap.getWidth() / (float) image.getDrawable().getIntrinsicWidth(),
                    Glob.selectedBitmap.getHeight() / (float) image.getDrawable().getIntrinsicHeight());
            RectF area = new RectF(frame.getX(), frame.getY(), frame.getX() + frame.getWidth(), frame.getY() + frame.getHeight());
            toBitmap.mapRect(area);
            Rect cut = new Rect();
            area.round(cut);
            // intersect both tests and clips the rectangle. A frame that misses the picture leaves
            // it unchanged, and RESULT_OK is still returned. Example: a 200 by 100 picture shown
            // at 1.6 times, with a 160-pixel frame at (160, top + 80), maps to (100, 50, 200, 150)
            // and is clipped to a 100 by 50 cut.
            if (cut.intersect(0, 0, Glob.selectedBitmap.getWidth(), Glob.selectedBitmap.getHeight()))
                Glob.selectedBitmap = Bitmap.createBitmap(Glob.selectedBitmap, cut.left, cut.top, cut.width(), cut.height());
            setResult(RESULT_OK);
            finish();
        });
    }
}
