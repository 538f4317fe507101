/*
 * Orders products alphabetically by their name, using Kotlin's compareValues.
 */
package purchase

import app.product.Product

class ProductNameComparator : Comparator<Product> {
    override fun compare(p0: Product, p1: Product): Int = compareValues(p0.name, p1.name)
}
