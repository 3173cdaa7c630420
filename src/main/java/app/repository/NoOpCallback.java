package app.repository;

import app.domain.SettingsRepository;

// Adds nothing beyond what the interface itself provides.
public final class NoOpCallback implements SettingsRepository {
}
