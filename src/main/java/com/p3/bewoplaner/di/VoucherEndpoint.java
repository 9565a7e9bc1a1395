/*
 * Source-retained Dagger qualifier for telling apart the voucher endpoint binding.
 */
package com.p3.bewoplaner.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.SOURCE)
public @interface VoucherEndpoint { }
