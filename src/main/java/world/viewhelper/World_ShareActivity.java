package world.viewhelper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.welrofen.couplephoto.lovephoto.couplephotosuit.R;

import java.io.File;

/**
 * Shows the saved picture at extra "imgpath" and shares it.
 */
public class World_ShareActivity extends Activity {

	Uri imageUri;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.world_activity_share);
		// The extra must be present, because new File with a null path throws
		// NullPointerException; the Uri kept here is what share sends.
		imageUri = Uri.fromFile(new File(getIntent().getStringExtra("imgpath")));
		((ImageView) findViewById(R.id.shareimage)).setImageURI(imageUri);
	}

	public void share(View v) {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("image/*");
		// The chooser gets both the shared caption and the picture's file Uri, so the target app
		// can take either.
		shareIntent.putExtra(Intent.EXTRA_TEXT, World_CommonUtilities.SharingText);
		shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
		startActivity(Intent.createChooser(shareIntent, "Share image using"));
	}
}
