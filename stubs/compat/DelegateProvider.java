// Stand-in for AppCompat's ActionBarDrawerToggle.DelegateProvider: marks an activity that hands
// its own toggle delegate to the drawer toggle.
package compat;

public interface DelegateProvider {
}
