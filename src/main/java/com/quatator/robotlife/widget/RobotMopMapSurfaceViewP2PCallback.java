/*
 * Receives live map and path data streamed over P2P for the mop map view and forwards it to the
 * view's handler. Each callback is tagged with the request index it was created for. Data and
 * failures are acted on only while the view's monitor is on and hoverIndex still equals that
 * index, so callbacks from superseded requests are ignored. Non-empty payloads update lastDrawTime
 * and are posted as upload tasks, while failures schedule a retry after one second. Log uploads
 * are limited through lastDataLength.
 */
package com.quatator.robotlife.widget;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.calverex.smart.sweepe.p2p.bean.SweeperP2PBean;
import com.calverex.smart.sweepe.p2p.callback.SweeperP2PDataCallback;
import com.quatator.robotlife.uitils.LogUploadUtils;

class RobotMopMapSurfaceViewP2PCallback implements SweeperP2PDataCallback {

    final RobotMopMapSurfaceView mapView;
    /**
     * Index of the observer request this callback belongs to; it is compared with
     * mapView.hoverIndex to drop stale callbacks.
     */
    final int requestIndex;
    /**
     * Used only to limit log uploads. It is -1 until the first non-empty payload, 0 after an empty
     * payload that follows data, and otherwise the length of the payload that last set it.
     */
    private int lastDataLength;

    RobotMopMapSurfaceViewP2PCallback(RobotMopMapSurfaceView mapView, int requestIndex) {
        this.mapView = mapView;
        this.requestIndex = requestIndex;
        this.lastDataLength = -1;
    }


    @Override
    public void onFailure(int errCode) {
        // A failure from a superseded request, or one that arrives while monitoring is off, is
        // ignored. Otherwise the pending pose is cleared and observation is retried in 1000 ms.
        if (RobotMopMapSurfaceView.isMonitorOn(mapView) && requestIndex == mapView.hoverIndex) {
            mapView.hasPendingPose = false;
            LogUploadUtils.uploadMapStateLog(  "RobotMopMapSurfaceView.startObserverSweeperDataByP2P.SweeperP2PDataCallback.onFailure, errCode:"
                    + errCode + ", devId:" + mapView.devId);
            mapView.scheduleObserverRetry(1000L, "startObserver.dataCallback.onFailure");
        }
    }

    @Override
    public void receiveData(int dataType, @Nullable SweeperP2PBean sweeperP2PBean) {
        if (!RobotMopMapSurfaceView.isMonitorOn(mapView) || requestIndex != mapView.hoverIndex) {
            return;
        }
        // Until the first non-empty payload arrives, every call is logged, including repeated
        // empty ones, because lastDataLength stays at -1.
        if (lastDataLength == -1) {
            if (sweeperP2PBean == null || TextUtils.isEmpty(sweeperP2PBean.getData())) {
                LogUploadUtils.uploadMapStateLog(  "RobotMopMapSurfaceView.startObserverSweeperDataByP2P.SweeperP2PDataCallback.receiveData, data is null or empty, devId:"
                        + mapView.devId);
            } else {
                LogUploadUtils.uploadMapStateLog(  "RobotMopMapSurfaceView.startObserverSweeperDataByP2P.SweeperP2PDataCallback.receiveData, data: "
                        + sweeperP2PBean.getData().length() + ", devId:"
                        + mapView.devId);
            }
        }
        // Empty payloads are never forwarded. Only the first empty one after data (lastDataLength
        // > 0) is logged, and it sets lastDataLength to 0 so later empty payloads stay silent.
        if (sweeperP2PBean == null || TextUtils.isEmpty(sweeperP2PBean.getData())) {
            if (lastDataLength > 0) {
                lastDataLength = 0;
                LogUploadUtils.uploadMapStateLog(  "RobotMopMapSurfaceView.startObserverSweeperDataByP2P.SweeperP2PDataCallback.receiveData, data is null or empty, devId:"
                        + mapView.devId);
            }
            return;
        }

        // A switch from empty back to data is logged once; steady data after that is not logged.
        // For example, 500 chars, then empty, then 480, then 490 logs 500, the empty one and 480,
        // and lastDataLength stays at 480.
        if (lastDataLength == 0) {
            lastDataLength = sweeperP2PBean.getData().length();
            LogUploadUtils.uploadMapStateLog(  "RobotMopMapSurfaceView.startObserverSweeperDataByP2P.SweeperP2PDataCallback.receiveData, data: "
                    + sweeperP2PBean.getData().length() + ", devId:"
                    + mapView.devId);
        } else if (lastDataLength == -1) {
            lastDataLength = sweeperP2PBean.getData().length();
        }

        // Stamped when the payload is received, before the posted task has run.
        mapView.lastDrawTime = System.currentTimeMillis();
        String data = sweeperP2PBean.getData();
        // The task checks the monitor flag and request index again, because the view may change
        // state before the handler runs it.
        mapView.handler.post(new RobotMopMapSurfaceViewUploadTask(this, data, dataType));


    }
}
