package ui;

import androidx.fragment.app.FragmentActivity;

/**
 * The app's activity base: every screen is a FragmentActivity.
 */
public class BaseActivity extends FragmentActivity {
}
