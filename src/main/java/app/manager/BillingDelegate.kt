package app.manager

/**
 * Базовая реализация [BillingConnectionManager].
 *
 * @property manager Используемый [BillingConnectionManager].
 */
class BillingDelegate(private val manager: BillingConnectionManager) : BillingConnectionManager by manager
