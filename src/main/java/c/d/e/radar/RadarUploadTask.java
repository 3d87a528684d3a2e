/*
 * Runs on the Timer's thread each period and posts message 1 to the manager's handler, which moves
 * the upload work onto the handler's thread.
 */
package c.d.e.radar;

import android.os.Message;

import java.util.TimerTask;

public class RadarUploadTask extends TimerTask {

	public final RadarManager manager;
	
	public RadarUploadTask(RadarManager manager) {
		super();
		this.manager = manager;
	}
	
	@Override
	public void run() {

		Message msg = new Message();
		msg.what = 1;
		manager.getHandler().sendMessage(msg);
	}
}
