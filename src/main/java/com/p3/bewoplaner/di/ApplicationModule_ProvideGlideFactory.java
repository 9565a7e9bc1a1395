/*
 * Supplies Glide by calling the module's provideGlide on every get, with no caching of its own,
 * and turns a null result into a NullPointerException carrying the given message.
 */
package com.p3.bewoplaner.di;

import com.bumptech.glide.Glide;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideGlideFactory implements Factory<Glide> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideGlideFactory(ApplicationModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Glide get() {  
    return Preconditions.checkNotNull(
        module.provideGlide(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Glide> create(ApplicationModule module) {  
    return new ApplicationModule_ProvideGlideFactory(module);
  }
}
