/*
 * String constants that name configuration values: four base URLs, a routing header, an
 * application id and a version name.
 */
package org.cyridex.beltara.api.di

object ApiModuleProperties {
    const val MUSIC_GENERATION_BASE_URL = "music_generation_base_url"
    const val MUSIC_AUTH_BASE_URL = "music_auth_base_url"
    const val HTML_BANNERS_CONFIG_BASE_URL = "html_banners_base_url"
    const val WRITELY_API_BASE_URL = "writely_api_base_url"
    const val HEADER_ROUTING = "header_routing"
    const val APPLICATION_ID = "application_id"
    const val VERSION_NAME = "api_module_version_name"
}
