/*
 * Small working replacement for the simple-crop-image library's crop screen, which no registry
 * here serves. It crops at once, with no handles on screen: the picture at extra "image-path" is
 * cut to its centred aspectX:aspectY part (0 leaves the ratio free, so the whole picture stays),
 * written back to that path and handed back with RESULT_OK; a picture it can't read or write gives
 * RESULT_CANCELED. With no output size asked, "scale" leaves the size as it is.
 */
package eu.advance.android.simplecropimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.IOException;

public class CropImage extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		String path = getIntent().getStringExtra("image-path");
		Bitmap picture = path == null ? null : BitmapFactory.decodeFile(path);
		if (picture != null) {
			int aspectX = getIntent().getIntExtra("aspectX", 0);
			int aspectY = getIntent().getIntExtra("aspectY", 0);
			int width = picture.getWidth();
			int height = picture.getHeight();
			if (aspectX > 0 && aspectY > 0) {
				width = Math.min(width, height * aspectX / aspectY);
				height = Math.min(height, width * aspectY / aspectX);
			}
			Bitmap cropped = Bitmap.createBitmap(picture, (picture.getWidth() - width) / 2,
					(picture.getHeight() - height) / 2, width, height);
			try (FileOutputStream out = new FileOutputStream(path)) {
				cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
				setResult(RESULT_OK, new Intent().putExtra("image-path", path));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		finish();
	}
}
