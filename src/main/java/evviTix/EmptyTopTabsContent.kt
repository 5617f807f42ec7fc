package evviTix

import androidx.compose.runtime.Composable

// Static empty composable content used by the top tabs.
@Composable
fun EmptyTopTabsContent() {
    // No content
}
