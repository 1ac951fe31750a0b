// Stand-in for MSA's IdSupplier: the device ids an MSA answer carries.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();

    String getVAID();

    String getAAID();
}
