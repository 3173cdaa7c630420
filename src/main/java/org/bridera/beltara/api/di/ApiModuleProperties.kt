/*
 * Holds constant string keys for this module's settings: application id, version name, several
 * service base URLs and header routing, each in snake_case.
 */
package org.bridera.beltara.api.di

object ApiModuleProperties {

    const val APPLICATION_ID = "application_id"
    const val VERSION_NAME = "api_module_version_name"
    const val HTML_BANNERS_CONFIG_BASE_URL = "html_banners_base_url"
    const val WRITELY_API_BASE_URL = "writely_api_base_url"
    const val MUSIC_GENERATION_BASE_URL = "music_generation_base_url"
    const val MUSIC_AUTH_BASE_URL = "music_auth_base_url"
    const val HEADER_ROUTING = "header_routing"
}
