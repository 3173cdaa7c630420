package app.repository;

import app.domain.NotificationRepository;

// Adds nothing beyond what the interface itself provides.
public final class NoOpListener implements NotificationRepository {
}
