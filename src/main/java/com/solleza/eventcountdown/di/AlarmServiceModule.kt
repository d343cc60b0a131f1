/*
 * Hilt module that supplies the alarm notification service and the alarm scheduler. Each is built
 * once from the application context and then shared by every injection site.
 */
package com.solleza.eventcountdown.di

import android.content.Context
import com.solleza.eventcountdown.alarm_reminder.AlarmScheduler
import com.solleza.eventcountdown.alarm_reminder.AlarmSchedulerImpl
import com.solleza.eventcountdown.alarm_reminder.notification_service.AlarmNotificationService
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
object AlarmServiceModule {

    @Provides
    @Singleton
    fun provideAlarmNotificationService(@ApplicationContext context: Context): AlarmNotificationService {
        return AlarmNotificationService(context = context)
    }

    @Provides
    @Singleton
    fun provideAlarmNotificationSchedule(@ApplicationContext context: Context): AlarmScheduler {
        return AlarmSchedulerImpl(context = context)
    }

}
