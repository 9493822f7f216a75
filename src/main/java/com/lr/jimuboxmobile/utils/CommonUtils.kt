/*
 * Converts ActivityMapModel entries into ActivityData objects, one per entry in input order,
 * copying the visit URL, the URL type code and the name, and picking the file ID source by the
 * filter flag.
 */
package com.lr.jimuboxmobile.utils

import com.lr.jimuboxmobile.lib.common.bean.ActivityData
import com.lr.jimuboxmobile.model.ActivityMapModel
import com.lr.jimuboxmobile.model.UrlType

class CommonUtils {
    companion object {
        fun mappingActivityData(list: List<ActivityMapModel>, needFiliter: Boolean): ArrayList<ActivityData> {
            val arrayList: ArrayList<ActivityData> = ArrayList()
            for (i in list) {
                var activityData = ActivityData()
                activityData.setAddress(i.visitUrl)
                // UrlType.valueOf throws IllegalArgumentException when urlType names no UrlType
                // constant, which aborts the whole mapping.
                activityData.setUrlType(UrlType.valueOf(i.urlType).typeCode)
                // With the filter on, only AppActiveHot and AppFind entries get the thumbnail path
                // as file ID, and other map types leave it unset.
                if (needFiliter) {
                    if (i.mapType == "AppActiveHot") {
                        activityData.setFileID(i.thumbnailPath)
                    } else if (i.mapType == "AppFind") {
                        activityData.setFileID(i.thumbnailPath)
                    }
                } else {
                    activityData.setFileID(i.path)
                }
                activityData.setName(i.name)

                arrayList.add(activityData)

            }
            return arrayList
        }
    }
}
