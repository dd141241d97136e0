/*
 * Defers a call: run() hands the captured CastRemoteDisplayLocalService and NotificationSettings
 * to access$21900, and nothing is passed until something invokes run().
 */
package com.google.android.gms.cast;

final class zzy implements Runnable {
    private final CastRemoteDisplayLocalService zzci;
    private final CastRemoteDisplayLocalService.NotificationSettings zzcl;

    zzy(CastRemoteDisplayLocalService castRemoteDisplayLocalService, CastRemoteDisplayLocalService.NotificationSettings notificationSettings) {
        this.zzci = castRemoteDisplayLocalService;
        this.zzcl = notificationSettings;
    }

    @Override
    public final void run() {
        CastRemoteDisplayLocalService.access$21900(this.zzci, this.zzcl);
    }
}
