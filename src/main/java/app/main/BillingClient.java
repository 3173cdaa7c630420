package app.main;

/**
 * The home-screen part as ActivityDependencies is handed it (its homeScreenViewModel, the sixth
 * argument of KoinDefinitionFactory case 3): HomeScreenViewModel implements it; the Application casts
 * it back to HomeScreenViewModel.
 */
public interface BillingClient {
}
