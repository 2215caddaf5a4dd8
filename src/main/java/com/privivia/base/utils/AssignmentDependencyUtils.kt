/*
 * Works out which assignment IDs become invalid when one assignment changes, from a list of links
 * that each pair a first and a second assignment ID. The links are turned into a map from each
 * first ID to the set of its second IDs. With isFirst true the map is walked forward depth-first
 * from the given assignment; otherwise it is searched backward for every assignment whose links
 * lead to it. Each walk keeps a visited set so cycles end, and results gather in insertion-ordered
 * sets, so the returned list starts with the given ID and holds no duplicates.
 */
package com.privivia.base.utils

import unnamed.DependencyBreakdown

/**
 * Example with links 1→2, 2→3 and 4→1: for ID 1 with isFirst true the result is [1, 2, 3]; for ID
 * 3 with isFirst false it is [3, 2, 1, 4].
 */
fun findInvalidAssignmentIds(
    assignmentId: Int,
    dependencies: List<DependencyBreakdown>,
    isFirst: Boolean
): ArrayList<Int> {
    val allInvalidIds = mutableSetOf<Int>()
    allInvalidIds.add(assignmentId)

    if (isFirst) {
        // Direct links where the given assignment is the first side.
        dependencies.forEach { dep ->
            if (dep.firstAssignmentId == assignmentId && dep.secAssignmentId != null) {
                allInvalidIds.add(dep.secAssignmentId!!)
            }
        }

        // Edges point from firstAssignmentId to secAssignmentId.
        val dependencyMap = buildDependencyGraph(dependencies)

        // Follow the edges forward transitively from the given assignment.
        val visited = mutableSetOf<Int>()
        val downstreamInvalidIds = mutableSetOf<Int>()
        findAllDependencies(dependencyMap, assignmentId, visited, downstreamInvalidIds)

        allInvalidIds.addAll(downstreamInvalidIds)
        
    } else {
        // Direct links where the given assignment is the second side.
        dependencies.forEach { dep ->
            if (dep.secAssignmentId == assignmentId && dep.firstAssignmentId != null) {
                allInvalidIds.add(dep.firstAssignmentId!!)
            }
        }

        // This is the same first-to-second map as in the other branch; findAllDependedOnBy walks
        // it backward by searching each entry's set for the current ID.
        val reverseDepsMap = buildDependencyGraph(dependencies)

        // Follow the edges backward transitively to every assignment that leads to the given one.
        val upstreamVisited = mutableSetOf<Int>()
        val upstreamInvalidIds = mutableSetOf<Int>()
        findAllDependedOnBy(reverseDepsMap, assignmentId, upstreamVisited, upstreamInvalidIds)

        allInvalidIds.addAll(upstreamInvalidIds)
    }

    return ArrayList(allInvalidIds)
}

/**
 * A link with a null on either side adds no edge, and a repeated link collapses into one entry of
 * the set.
 */
private fun buildDependencyGraph(dependencyBreakdowns: List<DependencyBreakdown>): Map<Int, Set<Int>> {
    val graph = mutableMapOf<Int, MutableSet<Int>>()
    dependencyBreakdowns.forEach { dep ->
        val firstId = dep.firstAssignmentId
        val secId = dep.secAssignmentId
        if (firstId != null && secId != null) {
            graph.getOrPut(firstId) { mutableSetOf() }.add(secId)
        }
    }
    return graph
}

private fun findAllDependencies(
    graph: Map<Int, Set<Int>>,
    currentId: Int,
    visited: MutableSet<Int>,
    result: MutableSet<Int>
) {
    // The visited check ends cycles such as 1→2→1; the start ID joins the result only when a cycle
    // leads back to it.
    if (visited.contains(currentId)) return
    visited.add(currentId)

    val directDependencies = graph[currentId] ?: setOf()
    result.addAll(directDependencies)

    directDependencies.forEach { depId ->
        findAllDependencies(graph, depId, visited, result)
    }
}

private fun findAllDependedOnBy(
    reverseGraph: Map<Int, Set<Int>>,
    currentId: Int,
    visited: MutableSet<Int>,
    result: MutableSet<Int>
) {
    if (visited.contains(currentId)) return
    visited.add(currentId)

    // Each call scans every map entry, so the work grows with the number of visited IDs times the
    // size of the map.
    for ((parentId, children) in reverseGraph) {
        if (children.contains(currentId)) {
            result.add(parentId)
            findAllDependedOnBy(reverseGraph, parentId, visited, result)
        }
    }
}
