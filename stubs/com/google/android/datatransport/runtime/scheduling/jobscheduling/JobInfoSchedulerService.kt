// Stand-in for the data-transport runtime's JobInfoSchedulerService (the library is not served): the job service that uploads stored events; with no uploader here, each job ends at once.
package com.google.android.datatransport.runtime.scheduling.jobscheduling

import android.app.job.JobParameters
import android.app.job.JobService

class JobInfoSchedulerService : JobService() {

    override fun onStartJob(params: JobParameters): Boolean = false

    override fun onStopJob(params: JobParameters): Boolean = true
}
