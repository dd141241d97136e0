/*
 * Handles the result of a void task that stops a remote display for the
 * CastRemoteDisplayLocalService held in zzci. Success passes a "stopped" message to access$7200;
 * failure passes an "unable to stop" message there and reports Status 2202 to any registered
 * Callbacks. Both outcomes end with access$23700(zzci, null).
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

final class zzaa implements OnCompleteListener<Void> {
    private final CastRemoteDisplayLocalService zzci;

    zzaa(CastRemoteDisplayLocalService castRemoteDisplayLocalService) {
        this.zzci = castRemoteDisplayLocalService;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            CastRemoteDisplayLocalService.access$7200(this.zzci, "remote display stopped");
        } else {
            CastRemoteDisplayLocalService.access$7200(this.zzci, "Unable to stop the remote display, result unsuccessful");
            // zzbs.get() is read twice, so this check only guards the error report when the first
            // read finds no Callbacks object.
            if (this.zzci.zzbs.get() != null) {
                ((CastRemoteDisplayLocalService.Callbacks) this.zzci.zzbs.get()).onRemoteDisplaySessionError(new Status(2202));
            }
        }
        // This runs after both branches, so the null handoff happens whether the stop succeeded or
        // failed.
        CastRemoteDisplayLocalService.access$23700(this.zzci, null);
    }
}
