package world.viewhelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.welrofen.couplephoto.lovephoto.couplephotosuit.R;
import com.welrofen.couplephoto.lovephoto.couplephotosuit.World_StartActivity;

/**
 * Asks whether to leave: yes closes the app, no goes back to the start screen.
 */
public class World_ExitActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.world_activity_exit);
	}

	/**
	 * Click handler for both buttons; only btn_no opens the start screen again, and either way
	 * this screen closes.
	 */
	public void exit(View v) {
		if (v.getId() == R.id.btn_no) {
			startActivity(new Intent(this, World_StartActivity.class));
		}
		finish();
	}
}
