/*
 * A FrameLayout whose children are, in order, the main view inset by half a handle on each side,
 * the delete handle and the resize handle. Body touches go both to a GestureDetector, which is
 * given screen coordinates, and to a drag that moves the sticker with setX and setY. The resize
 * handle changes the layout width and height instead. The opacity SeekBar and panel are shared:
 * each long press rebinds the bar to the sticker that was pressed.
 */
package mcp.photopenamelikhe.sticker;

import android.content.Context;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import mcp.photopenamelikhe.R;

/**
 * A sticker on the editor's canvas. Dragging moves it; a tap runs its OnClickListener, then shows its frame, its
 * delete handle (top left) and its resize handle (bottom right); a long press opens the opacity panel, hides the
 * bottom bar where one is given, and the panel's SeekBar then sets this sticker's opacity.
 */
public class StickerView extends FrameLayout
{
    /**
     * The handle's side in pixels. It also sets the main view's 24-pixel inset and the 96-pixel
     * minimum size.
     */
    private static final int HANDLE_SIZE = 48;
    protected final View mainView;
    private final SeekBar opacitySeekBar;
    private final LinearLayout opacityLayout, bottomLayout;
    private final ImageView deleteHandle, resizeHandle;
    private final GestureDetector gestureDetector;
    /**
     * Shared by dragging and resizing. Each ACTION_DOWN overwrites them with the offset for the
     * gesture that is starting.
     */
    private float touchX, touchY;

    public StickerView(Context context, View mainView, SeekBar opacitySeekBar, LinearLayout opacityLayout, LinearLayout bottomLayout) {
        super(context);
        this.mainView = mainView;
        this.opacitySeekBar = opacitySeekBar;
        this.opacityLayout = opacityLayout;
        this.bottomLayout = bottomLayout;
        LayoutParams mainParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The half-handle inset puts the centre of each corner handle on a corner of the main
        // view.
        mainParams.setMargins(HANDLE_SIZE / 2, HANDLE_SIZE / 2, HANDLE_SIZE / 2, HANDLE_SIZE / 2);
        addView(mainView, mainParams);
        deleteHandle = addHandle(R.drawable.ic_sticker_delete, Gravity.TOP | Gravity.START);
        // Delete detaches the whole sticker, handles included, from its parent.
        deleteHandle.setOnClickListener(v -> ((ViewGroup) getParent()).removeView(this));
        resizeHandle = addHandle(R.drawable.ic_sticker_resize, Gravity.BOTTOM | Gravity.END);
        // The handle consumes its own touches, so resizing never reaches onTouchEvent and never
        // drags the sticker.
        resizeHandle.setOnTouchListener((v, event) -> resize(event));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Order matters: the outside click listener runs first, and anything it hides is
                // then shown again for this sticker.
                performClick();
                setControlsVisible(true);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // GestureDetector fires this only while the finger stays near its down point; a
                // drag cancels it.
                openOpacityPanel();
            }
        });
    }

    private ImageView addHandle(int drawable, int gravity) {
        ImageView handle = new ImageView(getContext());
        handle.setImageResource(drawable);
        addView(handle, new LayoutParams(HANDLE_SIZE, HANDLE_SIZE, gravity));
        return handle;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The sticker moves with the finger, so the gestures are told the screen position, not the one inside it.
        MotionEvent onScreen = MotionEvent.obtain(event);
        // The sticker moves during a drag, so local coordinates would shift under the finger. Raw
        // coordinates keep the tap and long-press checks steady.
        onScreen.setLocation(event.getRawX(), event.getRawY());
        gestureDetector.onTouchEvent(onScreen);
        onScreen.recycle();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Example: a sticker at x 50 touched at raw 100 gives touchX 50. A move to raw 130
            // then sets x to 80, a shift of 30.
            touchX = event.getRawX() - getX();
            touchY = event.getRawY() - getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            setX(event.getRawX() - touchX);
            setY(event.getRawY() - touchY);
        }
        // Every event is consumed, so the later MOVE and UP events come here.
        return true;
    }

    private boolean resize(MotionEvent event) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The offset is between the finger and the current width, which must be a pixel size
            // here. Example: width 250 touched at 0 gives -250, and a move to 50 sets the width to
            // 300.
            touchX = event.getRawX() - params.width;
            touchY = event.getRawY() - params.height;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // The 96-pixel minimum keeps the two handles from overlapping.
            params.width = Math.max(2 * HANDLE_SIZE, (int) (event.getRawX() - touchX));
            params.height = Math.max(2 * HANDLE_SIZE, (int) (event.getRawY() - touchY));
            setLayoutParams(params);
        }
        return true;
    }

    private void openOpacityPanel() {
        opacityLayout.setVisibility(VISIBLE);
        if (bottomLayout != null)
            bottomLayout.setVisibility(GONE);
        // Replacing the listener detaches the previous sticker, so only the last sticker
        // long-pressed follows the bar.
        opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is read as a percentage: 40 gives alpha 0.4.
                setAlpha(progress / 100f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // This runs after the listener is bound, so the bar starts at this sticker's current
        // opacity.
        opacitySeekBar.setProgress((int) (getAlpha() * 100));
    }

    public void setControlItemsHidden() {
        setControlsVisible(false);
    }

    private void setControlsVisible(boolean visible) {
        deleteHandle.setVisibility(visible ? VISIBLE : GONE);
        resizeHandle.setVisibility(visible ? VISIBLE : GONE);
        // Resource 0 clears the frame background.
        mainView.setBackgroundResource(visible ? R.drawable.frame : 0);
    }
}
