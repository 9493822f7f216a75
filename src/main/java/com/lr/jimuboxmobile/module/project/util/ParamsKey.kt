/*
 * Holds the constant string keys for the project id and project set id parameters.
 */
package com.lr.jimuboxmobile.module.project.util

/**
* @Description:     项目模块的参数KEY
*/
class ParamsKey {

    companion object {

        const val PROJECT_ID = "projectId"
        const val PROJECT_SET_ID = "projectSetId"
    }

}
