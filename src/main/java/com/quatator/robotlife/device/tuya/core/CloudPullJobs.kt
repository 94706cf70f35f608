/*
 * Fetches cloud map edits for each matched history and map pair in parallel on the IO dispatcher
 * and passes each one to applyCloudBean, returning only after every job has ended.
 */
package com.quatator.robotlife.device.tuya.core

import com.calverex.smart.android.sweeper.bean.SweeperHistoryBean
import com.quatator.robotlife.bean.MapEditInfoBean
import com.quatator.robotlife.bean.MapInfoBean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

internal suspend fun MapImpl.runCloudPullJobs(
    scope: CoroutineScope,
    matched: List<Pair<SweeperHistoryBean, MapInfoBean>>,
    generation: Long,
    matchedIds: Set<Long>,
    fresh: MutableMap<Long, MapEditInfoBean>,
    publicationVersion: AtomicInteger,
) {
    val impl = this@runCloudPullJobs
    matched.map { (historyBean, mapInfoBean) ->
        scope.launch(Dispatchers.IO) {
            // Checked before and after the fetch, so a pull superseded while the network call ran
            // does not apply stale data.
            if (!impl.isCurrentGeneration(generation)) return@launch
            // A null fetch ends only this job; the other pairs carry on.
            val mapEditInfoBean = impl.fetchCloudMapEdit(historyBean, mapInfoBean, generation)
                ?: return@launch
            if (!impl.isCurrentGeneration(generation)) return@launch
            impl.applyCloudBean(
                generation, matchedIds, fresh, mapEditInfoBean, publicationVersion,
            )
        }
    }.joinAll()
}
