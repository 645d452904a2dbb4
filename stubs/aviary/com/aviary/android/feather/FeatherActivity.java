package com.aviary.android.feather;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the Aviary SDK's FeatherActivity (not served; the app skips it from Lollipop on):
 * no editor, it returns the image it was given (Intent data) unchanged, copied to the "output" file
 * URI when that names another file.
 */
public class FeatherActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getData();
        Uri output = getIntent().getParcelableExtra("output");
        Uri result = output != null ? output : source;
        if (source != null && output != null && !source.equals(output)) {
            try (InputStream in = "file".equals(source.getScheme()) ? new FileInputStream(source.getPath()) : getContentResolver().openInputStream(source);
                 OutputStream out = new FileOutputStream(output.getPath())) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException | RuntimeException e) {
                result = null;
            }
        }
        if (result != null) {
            setResult(RESULT_OK, new Intent().setData(result));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
