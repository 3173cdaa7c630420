/*
 * Reports true only for Subscribed; Undefined and Unsubscribed both read as false.
 */
@file:JvmName("SubscriptionStateKt")

package org.bridera.beltara.models.billing

val SubscriptionState.isSubscribed: Boolean
    get() = this is SubscriptionState.Subscribed
