// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.social.auth.manager.api

/** Lets an app replace the texts and icon of the de-authorize page; none is registered here. */
abstract class CustomizePageService {
    abstract fun authorizationUnbindIcon(serviceType: ServiceType): Int

    abstract fun authorizationUnbindTitle(serviceType: ServiceType): String?

    abstract fun authorizationUnbindTipsTitle(serviceType: ServiceType): String?

    abstract fun authorizationUnbindTipsDetails(serviceType: ServiceType): List<String>?

    abstract fun authorizationConfirmAppName(serviceType: ServiceType): String?

    abstract fun authorizationConfirmIcon(serviceType: ServiceType): Int

    abstract fun authorizationConfirmTipsDetail(serviceType: ServiceType): String?

    abstract fun authorizationConfirmTipsTitle(serviceType: ServiceType): String?

    abstract fun authorizationConfirmTitle(serviceType: ServiceType): String?

    abstract fun didAuthorizationIcon(serviceType: ServiceType): Int

    abstract fun didAuthorizationTipsDetail(serviceType: ServiceType): String?

    abstract fun didAuthorizationTipsTitle(serviceType: ServiceType): String?

    abstract fun didAuthorizationTitle(serviceType: ServiceType): String?

    abstract fun preAuthorizationDetail(serviceType: ServiceType): String?

    abstract fun preAuthorizationIcon(serviceType: ServiceType): Int

    abstract fun preAuthorizationImage(serviceType: ServiceType): Int
}
