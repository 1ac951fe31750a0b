package app.reward.presenter;

/**
 * A fragment's presenter; BaseFragment destroys it with the view.
 */
public interface BasePresenter {
    void destroy();
}
