package net.almenex.bytessdk.ads

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/** Keeps every child of [view], those it holds now and those the ad server adds later, centred in it. */
fun centerAdServerChild(view: FrameLayout) {
    val center = { child: View ->
        (child.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER
        child.requestLayout()
    }
    for (i in 0 until view.childCount) center(view.getChildAt(i))
    view.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
        override fun onChildViewAdded(parent: View, child: View) = center(child)
        override fun onChildViewRemoved(parent: View, child: View) {}
    })
}
