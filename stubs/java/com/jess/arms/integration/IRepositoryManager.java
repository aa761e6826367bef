// Stand-in for MVPArms' IRepositoryManager (library not served here): only the members this app calls.
package com.jess.arms.integration;

/** Passed around as a type only. */
public interface IRepositoryManager {
}
