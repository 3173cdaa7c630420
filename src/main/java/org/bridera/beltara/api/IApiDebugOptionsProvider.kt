package org.bridera.beltara.api

import kotlinx.coroutines.flow.Flow

interface IApiDebugOptionsProvider {
    suspend fun useShortTokenExpiration(): Flow<Boolean>
}
