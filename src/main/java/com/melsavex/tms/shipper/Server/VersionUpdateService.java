/*
 * Keeps the update-dialog parameters in static fields. When the version-check service delivers the
 * server response, it logs the response and shows the update dialog with those values, so setParam
 * must run before a response arrives.
 */
package com.melsavex.tms.shipper.Server;

import android.content.Intent;
import android.os.IBinder;

import com.allenliu.versionchecklib.core.AVersionService;
import com.evtevia.Util.log;

public class VersionUpdateService extends AVersionService {
    public static String requestUrl;
    public static String updateMsg;
    public static String updateTitle;

    public void setParam(String requestUrl, String updateMsg, String updateTitle) {
        VersionUpdateService.requestUrl = requestUrl;
        VersionUpdateService.updateMsg = updateMsg;
        VersionUpdateService.updateTitle = updateTitle;
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onResponses(AVersionService service, String response) {
        log.e(response);
        // Arguments go in the order URL, title, message, which differs from the URL, message,
        // title order of setParam.
        showVersionDialog(requestUrl, updateTitle, updateMsg);
    }
}
