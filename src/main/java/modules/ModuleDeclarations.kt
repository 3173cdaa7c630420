package modules

import androidx.lifecycle.ViewModelProvider
import app.compose.content.KoinDefinitionFactory
import app.di4.DefinitionFactory2
import app.products.ProductIdsProvider
import org.koin.core.module.Module

/**
 * The two module declarations that app.di7.KoinDefinitions includes (8 in its core module 22, 9 in 23). They hold
 * the two definitions that no other module registers: the ProductIdsProvider that BillingManager (KoinDefinitions'
 * else module) takes, which DefinitionFactory2 1 builds, and the application's AndroidViewModelFactory, which
 * KoinDefinitionFactory 2 builds over androidApplication().
 */
class ModuleDeclarations(val index: Int) : Function1<Module, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(module: Module) {
        when (index) {
            8 -> module.single<ProductIdsProvider> { DefinitionFactory2(1, 0)(this, it) as ProductIdsProvider }
            else -> module.single<ViewModelProvider.AndroidViewModelFactory> {
                KoinDefinitionFactory(2)(this, it) as ViewModelProvider.AndroidViewModelFactory
            }
        }
    }
}
