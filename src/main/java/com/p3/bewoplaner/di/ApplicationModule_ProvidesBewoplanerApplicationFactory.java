/*
 * Supplies the application object by delegating to the module's providesBewoplanerApplication on
 * each get.
 */
package com.p3.bewoplaner.di;

import com.p3.bewoplaner.BewoplanerApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidesBewoplanerApplicationFactory implements Factory<BewoplanerApplication> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesBewoplanerApplicationFactory(ApplicationModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public BewoplanerApplication get() {  
    // The module casts its stored context, so a context of another type throws ClassCastException
    // here before the null check is reached.
    return Preconditions.checkNotNull(
        module.providesBewoplanerApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BewoplanerApplication> create(ApplicationModule module) {  
    return new ApplicationModule_ProvidesBewoplanerApplicationFactory(module);
  }
}
