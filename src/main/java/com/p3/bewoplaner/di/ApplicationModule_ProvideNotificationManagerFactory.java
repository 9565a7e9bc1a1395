/*
 * Supplies the NotificationManager by delegating to the module on each get, without caching the
 * result itself.
 */
package com.p3.bewoplaner.di;

import android.app.NotificationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideNotificationManagerFactory implements Factory<NotificationManager> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideNotificationManagerFactory(ApplicationModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public NotificationManager get() {  
    // getSystemService can return null; checkNotNull makes that fail here with a
    // NullPointerException instead of handing null to the caller.
    return Preconditions.checkNotNull(
        module.provideNotificationManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationManager> create(ApplicationModule module) {  
    return new ApplicationModule_ProvideNotificationManagerFactory(module);
  }
}
