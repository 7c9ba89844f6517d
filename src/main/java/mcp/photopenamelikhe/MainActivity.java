/*
 * Runs a photo editor screen. It shows Glob.selectedBitmap inside editLayout and lets the user
 * change the background with preset drawables, gradients, a solid color, or a gallery photo passed
 * through the Crope screen. On top of that the user can add text stickers built from the
 * AddtextActivity result and clip-art stickers picked from a horizontal list. The rl_background,
 * rl_sticker and opacityShapeLayout panels are mostly shown one at a time, and tapping the editing
 * area closes them and hides every sticker's handles. Saving renders editLayout to a JPEG in
 * external storage, asks the media scanner to index it, opens ShareActivity with the file path and
 * shows a loaded interstitial ad. Results come back through onActivityResult with request codes 3
 * for text, 9 for the gallery and 28 for cropping.
 */
package mcp.photopenamelikhe;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.valdesekamdem.library.mdtoast.MDToast;

import it.sephiroth.android.library.widget.HListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import mcp.photopenamelikhe.New.ShareActivity;
import mcp.photopenamelikhe.adapter.BgListAdapter;
import mcp.photopenamelikhe.adapter.StickerAdapter;
import mcp.photopenamelikhe.getter_setter.BgList;
import mcp.photopenamelikhe.other.FontList;
import mcp.photopenamelikhe.other.Glob;
import mcp.photopenamelikhe.sticker.ClipArt;
import mcp.photopenamelikhe.sticker.StickerTextView;
import mcp.photopenamelikhe.sticker.StickerView;

/**
 * onBgItemClick from BgItemClickListener receives a drawable resource id and puts it into
 * cropped_image.
 */
public class MainActivity extends AppCompatActivity implements BgItemClickListener
{
    /**
     * imageUri holds the URI of the last image picked from the gallery, set in onActivityResult
     * before the bitmap is loaded from it.
     */
    public static Uri imageUri, mImageCaptureUri1;
    StickerTextView stickerTextView;
    ClipArt clipArt;
    private static final int PICK_FROM_FILE_1 = 1;
    /**
     * Request code for the gallery pick started by selectImage and matched in onActivityResult.
     */
    private static final int PICK_FROM_FILE = 9;
    /**
     * Each text sticker gets the next id starting at 0, and clip art uses its own
     * clipArtIdCounter, also starting at 0, so the two kinds of view can carry equal ids.
     */
    int textIdCounter=0;
    ImageView cropped_image, Back;
    FrameLayout editLayout;
    TextView textView;

    String text;
    /**
     * textAdded and clipArtAdded turn true once a sticker of that kind is added and are not reset
     * here; refreshControls hides sticker handles whenever any of textAdded, shapeAdded or
     * clipArtAdded is true.
     */
    boolean textAdded=false, stickerSelected=false, shapeAdded=false, clipArtAdded=false;
    LinearLayout bottomLayout, opacityShapeLayout;
    SeekBar opacityShapeSeekBar;
    /**
     * Picking a color updates it, and it becomes the picker's starting color.
     */
    private int currentBackgroundColor=Color.WHITE;
    ImageView add_text, gallery, bg, gradient, color, sticker, save;
    private ProgressDialog prd;
    RecyclerView rv_bg;
    private RecyclerView.LayoutManager bg_layoutmanager;
    StickerAdapter stickerAdapter;
    private ArrayList<BgList>arrayList_bg=new ArrayList<BgList>();
    private BgList bgList;
    private BgListAdapter bgListAdapter;
    HListView rv_sticker;
    RelativeLayout rl_background, rl_sticker;
    /**
     * Static, so it keeps its value across instances of this activity; onCreate sets it back to 0
     * and addTextSticker raises it, and the save button reads it.
     */
    public static int textCount;
    InterstitialAd mInterstitialAdMob;

    int clipArtIdCounter=0;

    /**
     * Background drawables loaded into rv_bg at startup and again on each tap of the bg button.
     */
    int[]bg_id={R.drawable.key1, R.drawable.key6, R.drawable.key9, R.drawable.key10, R.drawable.rsz_l11, R.drawable.bg6,
            R.drawable.bg7, R.drawable.bg8, R.drawable.bg9, R.drawable.bg2, R.drawable.bg10, R.drawable.bg11,
            R.drawable.bg19, R.drawable.bg13, R.drawable.bg14, R.drawable.bg20};

    /**
     * Gradient drawables that replace the contents of rv_bg when the gradient button is tapped.
     */
    int[]gradient_id={R.drawable.gr_1, R.drawable.gr_2, R.drawable.gr_3, R.drawable.gr_4, R.drawable.gr_5,
            R.drawable.gr_6, R.drawable.gr_7, R.drawable.gr_8, R.drawable.gr_9, R.drawable.gr_10, R.drawable.gr_11,
            R.drawable.gr_12, R.drawable.gr_13, R.drawable.gr_14, R.drawable.gr_15};

    /**
     * Clip-art drawables shown in rv_sticker; a tapped position indexes this array, so it must be
     * from 0 to 21 for these 22 entries.
     */
    int[]sticker_id={R.drawable.emoji_1, R.drawable.emoji_2, R.drawable.emoji_3, R.drawable.emoji_4,
            R.drawable.emoji_5, R.drawable.emoji_6, R.drawable.emoji_7, R.drawable.emoji_8,
            R.drawable.st_9, R.drawable.st_10, R.drawable.st_11, R.drawable.st_12,
            R.drawable.st_13, R.drawable.st_14, R.drawable.st_15, R.drawable.emoji_9, R.drawable.emoji_10,
            R.drawable.flower_12, R.drawable.flower_16, R.drawable.flower_17, R.drawable.flower_18, R.drawable.flower_19};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Reset here because the static count would otherwise carry text stickers from an earlier
        // editor session and let saving go ahead with no text.
        textCount = 0;

        // The ad must be built before loadAdmobAd runs, because loading goes through
        // mInterstitialAdMob.
        mInterstitialAdMob = buildAdmobFullAd();
        loadAdmobAd();

        textView = findViewById(R.id.etsayri);

        add_text = findViewById(R.id.add_text);
        gallery = findViewById(R.id.gallery);
        opacityShapeLayout = findViewById(R.id.layout_opacity_shape);
        bg = findViewById(R.id.bg);
        gradient = findViewById(R.id.gradient);
        rl_background = findViewById(R.id.rl_background);
        rv_bg = findViewById(R.id.rv_bg);

        color = findViewById(R.id.color);
        rl_sticker = findViewById(R.id.rl_sticker);
        opacityShapeSeekBar = findViewById(R.id.seekbar_opacity_shape);
        sticker = findViewById(R.id.sticker);
        bottomLayout = findViewById(R.id.ll_bottom);



        editLayout = findViewById(R.id.relative_edit);
        cropped_image = findViewById(R.id.cropped_image);
        // The image chosen before this screen opens is read from the shared Glob.selectedBitmap.
        cropped_image.setImageBitmap(Glob.selectedBitmap);

        save = findViewById(R.id.save);
        Back = findViewById(R.id.Back);
        Back.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {

                onBackPressed();
            }
        });


        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Handles are hidden before saving because download draws editLayout with all its
                // children into the saved bitmap.
                hideStickerControls();
                hideClipArtControls();

                // textCount counts the text stickers that addTextSticker added since onCreate.
                // Saving is refused until at least one has been added.
                if (textCount > 0){
                    download();
                }else {
                    MDToast.makeText(MainActivity.this,"Please Write something here..!!!",MDToast.LENGTH_SHORT,0).show();
                }
            }
        });


        rv_sticker = findViewById(R.id.rv_sticker);


        // The adapter gets the same sticker_id array that addStickerAt indexes, so list positions
        // and drawable ids stay aligned.
        stickerAdapter = new StickerAdapter(MainActivity.this,R.layout.list_sticker_item,sticker_id);
        rv_sticker.setAdapter(stickerAdapter);
        rv_sticker.setOnItemClickListener(new it.sephiroth.android.library.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(it.sephiroth.android.library.widget.AdapterView<?> parent, View view, int position, long id) {

                addStickerAt(position);
            }
        });
        add_text.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {


                Intent intent = new Intent(getApplicationContext(), AddtextActivity.class);
                // Request code 3 makes onActivityResult read the text, color, font and shading
                // extras and build a text sticker.
                startActivityForResult(intent, 3);
                rl_background.setVisibility(View.GONE);
                rl_sticker.setVisibility(View.GONE);
                opacityShapeLayout.setVisibility(View.GONE);

            }
        });
        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                rl_background.setVisibility(View.GONE);
                rl_sticker.setVisibility(View.GONE);
                opacityShapeLayout.setVisibility(View.GONE);

                selectImage();
            }
        });

        bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                rl_sticker.setVisibility(View.GONE);
                rl_background.setVisibility(View.VISIBLE);
                opacityShapeLayout.setVisibility(View.GONE);

                // The bg and gradient buttons share arrayList_bg, so it is cleared before
                // refilling; otherwise tapping bg after gradient would list 15 gradients followed
                // by 16 backgrounds.
                arrayList_bg.clear();
                bgListAdapter=new BgListAdapter(arrayList_bg,MainActivity.this);

                for (int id : bg_id){
                    bgList=new BgList();
                    bgList.setImg_id(id);
                    arrayList_bg.add(bgList);
                }

                rv_bg.setAdapter(bgListAdapter);
            }
        });

        // Fills rv_bg once at startup so the background panel already lists bg_id before either
        // button is tapped.
        bgListAdapter=new BgListAdapter(arrayList_bg,MainActivity.this);
        for (int id : bg_id){
            bgList=new BgList();
            bgList.setImg_id(id);
            arrayList_bg.add(bgList);
        }
        rv_bg.setAdapter(bgListAdapter);

        gradient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                rl_sticker.setVisibility(View.GONE);
                rl_background.setVisibility(View.VISIBLE);
                opacityShapeLayout.setVisibility(View.GONE);

                arrayList_bg.clear();
                bgListAdapter=new BgListAdapter(arrayList_bg,MainActivity.this);

                for (int id : gradient_id){
                    bgList=new BgList();
                    bgList.setImg_id(id);
                    arrayList_bg.add(bgList);
                }
                rv_bg.setAdapter(bgListAdapter);
            }
        });




        color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_background.setVisibility(View.GONE);
                rl_sticker.setVisibility(View.GONE);
                opacityShapeLayout.setVisibility(View.GONE);


                // The picker opens on currentBackgroundColor, so the last color confirmed with ok
                // is preselected the next time.
                ColorPickerDialogBuilder
                        .with(MainActivity.this)
                        .setTitle("Choose color")
                        .initialColor(currentBackgroundColor)
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(int selectedColor) {
                            }
                        })
                        .setPositiveButton("ok", new ColorPickerClickListener() {


                            @Override
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                // Only the ok button applies a color, and it replaces the
                                // background image with a solid color.
                                changeBackgroundColor(selectedColor);

                                if (allColors != null) {
                                    StringBuilder sb = null;
                                    for (Integer color : allColors) {
                                        if (color == null)
                                            continue;
                                        if (sb == null)
                                            sb = new StringBuilder("Color List:");
                                        sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());

                                    }

                                }
                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .showColorEdit(true)
                        .setColorEditTextColor(ContextCompat.getColor(MainActivity.this, android.R.color.holo_blue_bright))
                        .build()
                        .show();
            }
        });



        sticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                rl_background.setVisibility(View.GONE);
                opacityShapeLayout.setVisibility(View.GONE);
                // The sticker button toggles its panel, while the other panels are always closed.
                if (rl_sticker.getVisibility()==View.VISIBLE)
                {
                    rl_sticker.setVisibility(View.GONE);
                }
                else
                    rl_sticker.setVisibility(View.VISIBLE);

            }
        });


        //setup RecyclerView
        bg_layoutmanager=new LinearLayoutManager(this);
        // The vertical manager set here is replaced two lines below, so rv_bg scrolls
        // horizontally.
        rv_bg.setLayoutManager(bg_layoutmanager);
        bg_layoutmanager.scrollToPosition(0);
        rv_bg.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_bg.setHasFixedSize(true);

        // Tapping an empty part of the editing area closes every panel, brings back the bottom bar
        // and hides every sticker's handles.
        editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_background.setVisibility(View.GONE);
                rl_sticker.setVisibility(View.GONE);
                opacityShapeLayout.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.VISIBLE);

                hideStickerControls();
                hideClipArtControls();
            }
        });
    }

    public void addStickerAt(int currentPosition) {
        // currentPosition comes from the rv_sticker click; a value outside the array raises
        // ArrayIndexOutOfBoundsException.
        Drawable stickerDrawable = ContextCompat.getDrawable(MainActivity.this, sticker_id[currentPosition]);
        addClipArt(stickerDrawable);
    }

    //Event Handler for Save Option
    private void download(){


        // The dialog is dismissed on all three exits below: after a successful write, in the catch
        // block, and when storage is not mounted.
        prd = new ProgressDialog(this);
        prd.setTitle("Saveing...");
        //2. Set the ProgressDialog Message
        prd.setMessage("Please Wait!!!");
        //3. Set the ProgressDialog Style
        prd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        //4. Set the ProgressDialog's initial progress of 0
        prd.setIndeterminate(false);

        //5. Set the maximum number for the ProgressDialog
        prd.setMax(100);
        prd.show();


        String root = android.os.Environment.getExternalStorageState();
        // Writing goes ahead only when external storage reports MEDIA_MOUNTED; any other state
        // shows the storage toast.
        if (android.os.Environment.MEDIA_MOUNTED.equals(root)) {
/****************************** SAVE IMAGES FOR FOLDER *********************************/

            String sd = Environment.getExternalStorageDirectory().toString();
            // The folder under the external storage root is named by Glob.Edit_Folder_name and is
            // created if missing; a failed mkdirs shows a toast but does not return.
            File myDir = new File(sd, "/"+Glob.Edit_Folder_name);
            if (!myDir.exists()) {
                if (!myDir.mkdirs()) {
                    MDToast.makeText(MainActivity.this, "Folder is not created,,Please try again!!!",MDToast.LENGTH_SHORT,3).show();
                }
            }

            // The name starts at a random number from 0 to 999, e.g. "Image-537.jpg", and counts
            // up past the names that earlier saves took.
            Random generator = new Random();

            int i = generator.nextInt(1000);


            String fname = "Image-" + i + ".jpg";

            File file = new File(myDir, fname);
            // Numbers keep rising even past 999, so a start of 999 with Image-999.jpg already
            // present yields Image-1000.jpg.
            while (file.exists())
                file = new File(myDir, "Image-" + ++i + ".jpg");
            // The bitmap matches editLayout's current size at 4 bytes per pixel; for example, 1080
            // by 1080 needs about 4.7 MB before compression.
            Bitmap b = Bitmap.createBitmap(editLayout.getWidth(), editLayout.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            // draw renders the background image and every sticker child in their current
            // positions, which is why handles are hidden before saving.
            editLayout.draw(c);
            FileOutputStream out = null;
            try
            {
                out = new FileOutputStream(file);
                // Quality 95 on a scale of 0 to 100.
                b.compress(Bitmap.CompressFormat.JPEG, 95, out);
                out.flush();
                out.close();
                prd.dismiss();
                // The scan broadcast makes the new file visible to gallery apps without waiting
                // for a later media scan.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                MDToast.makeText(MainActivity.this, "Successfully Saved!!!",MDToast.LENGTH_SHORT,1).show();
                // ShareActivity receives the absolute file path under the extra key IMAGE_PATH.
                Intent i2=new Intent(MainActivity.this,ShareActivity.class);
                String postName=file.toString();
                i2.putExtra("IMAGE_PATH",postName);
                startActivity(i2);
                // The ad appears only if one has finished loading; otherwise nothing is shown.
                ShowGoogleInterstitial();

/****************************** CLOSE FOR FOLDER IMAGES *********************************/

            }
            catch (Exception e)
            {
                // The stream is closed only if it was opened, and the close error is ignored so
                // the failure toast still appears.
                if (out != null) try { out.close(); } catch (IOException ignored) { }
                prd.dismiss();
                e.printStackTrace();
                MDToast.makeText(MainActivity.this, "Saving Failed!!.Please Try Again!!!",MDToast.LENGTH_SHORT,3).show();
            }

        }
        else
        {
            prd.dismiss();
            MDToast.makeText(MainActivity.this,"Select Storage SDcard!!",MDToast.LENGTH_SHORT, 2).show();
        }

    }


    private void addClipArt(Drawable stickerDrawable) {
        try {
            // The clip art gets the opacity seek bar and its layout so it can drive them itself.
            clipArt=new ClipArt(this, stickerDrawable, opacityShapeSeekBar, opacityShapeLayout);
            editLayout.addView(clipArt);
            stickerSelected=false;
            clipArtAdded=true;
            clipArt.setId(clipArtIdCounter++);
            // clipArtAdded was just set true, so this hides the handles of every ClipArt and
            // StickerView child, including the one just added.
            refreshControls();
            clipArt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap on a clip art closes the opacity panel if it is open, always shows the
                    // bottom bar and then hides all handles.
                    stickerSelected=false;
                    if (opacityShapeLayout.getVisibility() == View.VISIBLE)
                        opacityShapeLayout.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.VISIBLE);
                    refreshControls();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void changeBackgroundColor(int selectedColor) {
        currentBackgroundColor=selectedColor;
        // The image is cleared after setting the view background, so the solid color shows instead
        // of the photo.
        cropped_image.setBackgroundColor(selectedColor);
        cropped_image.setImageBitmap(null);
    }

    private void changeTextColor(int selectedColor) {
        // Also stores the color in currentBackgroundColor, so the next background picker opens
        // with this text color.
        currentBackgroundColor=selectedColor;
        textView.setTextColor(selectedColor);
    }

    public void selectImage()
    {
        // Opens the media store's image picker; the result arrives with PICK_FROM_FILE and is
        // passed on to cropping.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        startActivityForResult(intent, PICK_FROM_FILE);
    }

    private void addTextSticker(String text, int color, int typefacePosition,
                                int gradientPosition, boolean shaderEnable, int shadingPosition, boolean shadingEnable) {

        try {
            stickerTextView = new StickerTextView(this, opacityShapeSeekBar, opacityShapeLayout, bottomLayout);


            stickerTextView.settext(text);
            // Keeps the most recently added text in the field.
            this.text=text;


            stickerTextView.settextcolor(color);


            // typefacePosition indexes FontList.fontNames, and the font file is read from the
            // "style/" asset folder. Any exception in this block is printed and the sticker is not
            // added.
            stickerTextView.settypeface(Typeface.createFromAsset(this.getAssets(), "style/" + FontList.fontNames[typefacePosition]));

            stickerTextView.setshader(gradientPosition, shaderEnable);
            stickerTextView.setColorCombinationShaderAddText(shadingPosition, shadingEnable);
            // The text sticker starts 400 by 250 pixels.
            RelativeLayout.LayoutParams textviewWrap = new RelativeLayout.LayoutParams(400, 250);
            // New text stickers appear centered in editLayout.
            textviewWrap.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            editLayout.addView(stickerTextView, textviewWrap);
            // The count only rises once addView has run, so a sticker that failed earlier, for
            // example on its font, does not unlock saving.
            textCount++;
           stickerTextView.setId(textIdCounter++);
            textAdded =true;
            stickerSelected=false;
            refreshControls();
            stickerTextView.setOnClickListener(new TextStickerClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    public void onBgItemClick(int id) {
        // Only the image is replaced; a color set earlier by changeBackgroundColor stays as the
        // view background behind it.
        cropped_image.setImageResource(id);
    }
    /**
     * Unlike the clip-art click handler, this shows the bottom bar only when the opacity panel was
     * open and is being closed; either way it then hides all handles through refreshControls.
     */
    class TextStickerClickListener implements View.OnClickListener {
        final MainActivity activity;
        TextStickerClickListener(MainActivity editActivity) {
            this.activity = editActivity;
        }
        @Override
        public void onClick(View view) {
            activity.stickerSelected=false;
            if (activity.opacityShapeLayout.getVisibility() == View.VISIBLE) {
                activity.opacityShapeLayout.setVisibility(View.GONE);
                activity.bottomLayout.setVisibility(View.VISIBLE);
            }
            activity.refreshControls();

        }
    }

    private void refreshControls(){
        // With nothing added yet all flags are false and the call does nothing, since there are no
        // sticker children to hide.
        if (textAdded || shapeAdded ||clipArtAdded){
            hideClipArtControls();
            hideStickerControls();
        }
    }
    public void hideClipArtControls(){
        // Walks every direct child of editLayout, so stickers nested deeper are not reached.
        for (int i = 0; i < editLayout.getChildCount(); i++) {
            if (editLayout.getChildAt(i) instanceof ClipArt){
                ClipArt clipArt = (ClipArt) editLayout.getChildAt(i);
                clipArt.hideControls();
            }
        }
    }

    @SuppressWarnings("ConstantConditions")
    public void hideStickerControls() {
        for (int index = 0; index < editLayout.getChildCount(); ++index) {
            try {
                // An exception on any child stops the loop with break, so children after it keep
                // their controls visible.
                if (editLayout.getChildAt(index) instanceof StickerView) {
                    StickerView imageViewStickerView = (StickerView) editLayout.getChildAt(index);

                    imageViewStickerView.setControlItemsHidden();
                }


            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK shows the Not Selected toast, whatever the request code.
        if (resultCode == RESULT_OK)
        {
            if (requestCode == 3)
            {
                if (resultCode == RESULT_OK) {
                    String textString = data.getStringExtra("TEXT");
                    // Missing extras default to 0 and false, so an absent color gives 0, a fully
                    // transparent black, and font index 0 selects the first font.
                    int textColor = data.getIntExtra("TEXT_COLOR", 0);
                    int textTypefacePosition = data.getIntExtra("TEXT_TYPEFACE_POS", 0);
                    int textGradientPosition = data.getIntExtra("TEXT_PATTERN_POS", 0);
                    boolean textShaderEnable = data.getBooleanExtra("TEXT_PATTERN_ENABLED", false);
                    int textShadingLayoutPosition = data.getIntExtra("TEXT_SHADER_POS", 0);
                    boolean textShadingEnable = data.getBooleanExtra("TEXT_SHADER_ENABLED", false);

                    addTextSticker(textString, textColor, textTypefacePosition,
                            textGradientPosition, textShaderEnable, textShadingLayoutPosition,
                            textShadingEnable);

                }

            }
            else if (requestCode == PICK_FROM_FILE) {
                // A null data intent ends handling silently, without a toast.
                if (data == null)

                    return;
                else {
                    imageUri = data.getData();
                    try {
                        // The full-size image is loaded into the shared Glob.selectedBitmap, and
                        // the Crope screen is then opened with request code 28.
                        Glob.selectedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(),imageUri);
                        Intent i = new Intent(MainActivity.this , Crope.class);
                        startActivityForResult(i, 28);
                    } catch (IOException e) {
                        e.printStackTrace();
                        MDToast.makeText(MainActivity.this, "Image could not be opened!!!",MDToast.LENGTH_SHORT,3).show();
                    }

                }

            }
            else if(requestCode == 28)
                {
                    // After cropping, the image is read again from Glob.selectedBitmap, so
                    // whatever the crop screen left there is shown.
                    cropped_image.setImageBitmap(Glob.selectedBitmap);
                }

        }
        else {
            Toast.makeText(MainActivity.this, "Not Selected!!!", Toast.LENGTH_SHORT).show();
        }
    }


    private InterstitialAd buildAdmobFullAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        // The ad unit id comes from the interstitial_full_screen string resource.
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {
                // Requests a new ad as soon as one is closed, so a later save can show it.
                loadAdmobAd();
            }
        });
        return interstitialAd;
    }

    private void loadAdmobAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // Each call starts a fresh request; isLoaded in ShowGoogleInterstitial reports when it has
        // finished.
        mInterstitialAdMob.loadAd(adRequest);
    }

    private void ShowGoogleInterstitial() {
        // Showing is skipped when the ad is missing or still loading, rather than waiting for it.
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }
    }










    @Override
    public void onBackPressed()
    {
        // Back, from the system button or the on-screen Back view, ends the activity at once
        // without any save prompt.
        finish();
    }
}
