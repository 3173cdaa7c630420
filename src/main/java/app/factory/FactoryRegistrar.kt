package app.factory

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module

/** What Koin's factory { } does inline: the definition's instance factory, indexed under its primary type. */
object FactoryRegistrar {
    @OptIn(KoinInternalApi::class)
    fun <T> register(definition: BeanDefinition<T>, module: Module): FactoryInstanceFactory<T> {
        val factory = FactoryInstanceFactory(definition)
        module.indexPrimaryType(factory)
        return factory
    }
}
