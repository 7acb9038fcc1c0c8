/*
 * Gives each created activity a SkinLayoutInflaterFactory and records it by activity class, so
 * SkinManager.setSkin can walk the map and re-skin live screens. On creation the activity first
 * goes through SkinUtils.Refresher.applySkin. Then the factory is forced onto its inflater. On
 * destruction the entry is removed only while it still belongs to that instance.
 */
package com.syderix.skin

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater

import androidx.core.view.LayoutInflaterCompat
import com.syderix.skin.utils.SkinUtils

import java.lang.ref.WeakReference

class SkinActivityLifecycle : Application.ActivityLifecycleCallbacks {
    /**
     * Keyed by activity class, so a newly created instance of the same class replaces the older
     * instance's factory here.
     */
    val inflaterFactories = HashMap<Class<Activity>, SkinLayoutInflaterFactory>()
    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Stops this activity class from being refreshed on later skin changes, unless a newer instance owns the entry.
        if (inflaterFactories[activity.javaClass] === activity.layoutInflater.factory2) {
            inflaterFactories.remove(activity.javaClass)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        SkinUtils.Refresher.applySkin(
            activity
        )
        val layoutInflater = activity.layoutInflater
        // The factory reaches the activity only through a WeakReference.
        val factory = SkinLayoutInflaterFactory(WeakReference(activity))
        // Install the skin factory on the activity's inflater through a non-public helper
        val inflaterClass = LayoutInflaterCompat::class.java
        // LayoutInflater.setFactory2 throws once a factory has been set, so the static non-public
        // helper is fetched by reflection, made accessible and invoked with a null receiver.
        val setFactoryMethod =
            inflaterClass.getDeclaredMethod("forceSetFactory2", LayoutInflater::class.java, LayoutInflater.Factory2::class.java)
        setFactoryMethod.isAccessible = true
        setFactoryMethod.invoke(null, layoutInflater, factory)
        inflaterFactories[activity.javaClass] = factory
    }

    override fun onActivityResumed(activity: Activity) {
    }
}
