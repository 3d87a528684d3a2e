/*
 * Runs upload ticks on the Looper thread that called startUpload: message 1 fetches a location
 * from the provider, stores it and sends it through the throttled upload.
 */
package c.d.e.radar;

import android.os.Handler;
import android.os.Message;

public class RadarMessageHandler extends Handler {

	public final RadarManager manager;
	
	public RadarMessageHandler(RadarManager manager) {
		super();
		this.manager = manager;
	}
	
	@Override
	public void handleMessage(Message msg) {
		
		if (RadarManager.getInstance() != null) {

			switch (msg.what) {
			case 1:

				if (manager.getLocationProvider() != null) {
					RadarLocationInfo info = manager.getLocationProvider().getLocationInfo();
					if (info != null) {
						manager.setLocationInfo(info);
					}
					// A null info is passed on as well, and the upload then returns false.
					manager.uploadLocationOf(info);
				}

				break;

			default:

				break;
			}

			super.handleMessage(msg);
		}

	}
}
