/*
 * Decodes the picture at AppConfig.savedImagePath and lets the user set text on a MetaFont view
 * and drag it around. The save button runs ImageSaver. Its onPreExecute draws the text onto a copy
 * on the UI thread, doInBackground writes the PNG and starts a media scan, and onPostExecute
 * points AppConfig.savedImagePath at the new file before opening the save preview.
 */
package com.lanvalor.firetextphotoframe;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * Puts a line of text in the app's font over the saved picture, and saves the result.
 */
public class Add_Text_Art_Photo_Activity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {
    private Bitmap picture;
    private ImageView pictureView;
    private EditText textInput;
    private MetaFont textArt;
    /**
     * This is the gap between the text view's position and the finger, taken at touch-down. For
     * example, with the view at x=100 and the finger at raw x=150, offsetX is -50. When the finger
     * then moves to 200, the view goes to x=150 and keeps its place under the finger.
     */
    private float offsetX, offsetY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_text_activity);
        picture = BitmapFactory.decodeFile(AppConfig.savedImagePath);
        pictureView = (ImageView) findViewById(R.id.text_picture);
        pictureView.setImageBitmap(picture);
        textInput = (EditText) findViewById(R.id.text_input);
        textArt = (MetaFont) findViewById(R.id.text_art);
        textArt.setOnTouchListener(this);
        findViewById(R.id.add_text).setOnClickListener(this);
        findViewById(R.id.save_text).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_text:
                textArt.setText(textInput.getText());
                break;
            case R.id.save_text:
                new ImageSaver().execute();
                break;
            default:
                break;
        }
    }

    /**
     * A drag on the text moves it over the picture.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            offsetX = v.getX() - event.getRawX();
            offsetY = v.getY() - event.getRawY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            v.setX(event.getRawX() + offsetX);
            v.setY(event.getRawY() + offsetY);
        }
        // Returning true claims the gesture, so the view keeps receiving the move events.
        return true;
    }

    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setMessage("Go back to the editor? The text will not be saved.")
                .setPositiveButton("Yes", new GoToStickerEditorListener(this))
                .setNegativeButton("No", null)
                .show();
    }

    /**
     * Draws the text onto a copy of the picture, writes it as a new PNG beside the picture, has it
     * scanned and opens the save preview.
     */
    class ImageSaver extends AsyncTask<Void, Void, String> {
        private Bitmap pictureWithText;

        @Override
        protected void onPreExecute() {
            // The copy is mutable ARGB_8888 so that a Canvas can draw on it. This step reads the
            // views, which is why it runs in onPreExecute on the UI thread rather than in the
            // background.
            pictureWithText = picture.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(pictureWithText);
            // The text stands in the view's coordinates; the inverted image matrix takes it into
            // the picture's.
            Matrix viewToPicture = new Matrix();
            pictureView.getImageMatrix().invert(viewToPicture);
            canvas.concat(viewToPicture);
            // Moves the origin to the text view's x/y, so that draw() paints the text where it
            // sits on screen before the inverted matrix maps it into the picture.
            canvas.translate(textArt.getX(), textArt.getY());
            textArt.draw(canvas);
        }

        @Override
        protected String doInBackground(Void... params) {
            // A random UUID name beside the source picture means each save makes a new file
            // instead of overwriting one.
            File file = new File(new File(AppConfig.savedImagePath).getParentFile(), UUID.randomUUID().toString() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                pictureWithText.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                e.printStackTrace();
            }
            MediaScannerConnection.scanFile(Add_Text_Art_Photo_Activity.this, new String[]{file.toString()}, null,
                    new MediaScanListener2(this));
            return file.getAbsolutePath();
        }

        @Override
        protected void onPostExecute(String path) {
            // The picture with the text becomes the current saved picture for the preview and the
            // later screens.
            AppConfig.savedImagePath = path;
            startActivity(new Intent(Add_Text_Art_Photo_Activity.this, Save_PreViewActivity.class));
        }
    }
}
