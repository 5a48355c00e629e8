package com.netflix.mediaclient.service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Class performs validation of initialization of the {@link Agent} agent. Validation performed of
 * dependencies declared by virtue of {@code init} and {@code initOnError} lists, that agents may have.
 */
final class DependencyGraph
{
    /**
     * Keyed by Agent.getName(); a repeated name keeps the later agent.
     */
    private Map<String, Agent> agentsByName = new HashMap<String, Agent>();
    
    /**
     * Maps an agent name to the agents that declared a dependency on it.
     */
    private Map<String, List<Agent>> dependentsByName = new HashMap<String, List<Agent>>();
    
    private List<Agent> initOnErrorAgents = new ArrayList<Agent>();
    //
    // This list is being used to resolve dependencies in the agent
    // hierarchy. It contains list of visited agents.
    // 
    private List<Agent> visited = new ArrayList<Agent>();

    /**
     * Throws IllegalArgumentException when agentsToValidate is null or a declared dependency names
     * an agent not in the array. agentToInitOnError may be null.
     */
    DependencyGraph(Agent[] agentsToValidate, Agent[] agentToInitOnError) {
    	Integer.valueOf(hashCode());
        if (agentsToValidate == null)
            throw new IllegalArgumentException("validateDependencies: agents list can not be null!");
        int length = agentsToValidate.length;
        // Must be filled before resolveDependencies, which looks each dependency up here.
        for (Agent agent : agentsToValidate) {
            agentsByName.put(agent.getName(), agent);
        }
        if (agentToInitOnError != null) {
            for (Agent agent : agentToInitOnError) {
                initOnErrorAgents.add(agent);
            }
        }
        resolveDependencies(agentsToValidate);
    }

    /**
     * Inverts the declared graph. Example: if A declares {"B"}, B's list becomes [A], so B's
     * completion can find A.
     */
    private void resolveDependencies(Agent[] agentsToValidate) {
        for (Agent agent : agentsToValidate) {
            String[] deps = agent.getDependencies();
            if (deps == null) {
                continue;
            }
            for (String dep : deps) {
                // Exact, case-sensitive lookup, unlike the equalsIgnoreCase self-check.
                Agent service = agentsByName.get(dep);
                if (service == null) {
                    throw new IllegalArgumentException(new StringBuilder().append("Service agent ").append(dep).append(" is not found!").toString());
                }
                List<Agent> dStore = dependentsByName.get(service.getName());
                if (dStore == null) {
                    dStore = new ArrayList<Agent>();
                    dependentsByName.put(service.getName(), dStore);
                }
                // A dependency listed twice adds the agent twice to the same list.
                dStore.add(agent);
                String name = agent.getName();
                String name2 = service.getName();
            }
        }
    }

    /**
     * Validate dependencies of  {@link Agent#getDependencies()}  list.
     *
     */
    final void validateInitOnErrorAgents() {
        // Agents started on error must declare no dependencies; an empty array counts as none.
        if (initOnErrorAgents != null) {
            for (Agent serviceAgent : initOnErrorAgents) {
                if (serviceAgent.getDependencies() != null && serviceAgent.getDependencies().length > 0) {
                    throw new IllegalArgumentException("ServiceProviderImpl:init:: agentsToInitOnError can not have any dependencies!");
                }
            }
        }
    }

    /**
     * Validate initialization dependencies.
     *
     */
    final void validateDependencies() {
        // Starts a separate walk from each direct dependency of every agent; visited is cleared
        // after each walk.
        for (Agent agent : agentsByName.values()) {
            String agentName = agent.getName();
            if (agent.getDependencies() == null || agent.getDependencies().length <= 0)
                continue;
            for (String dependsOnServiceAgentName : agent.getDependencies()) {
                // The self-dependency check ignores case.
                if (agentName.equalsIgnoreCase(dependsOnServiceAgentName))
                    throw new IllegalArgumentException("Agent can not be dependent on itself!");

                Agent dependsOnAgent = agentsByName.get(dependsOnServiceAgentName);
                if (dependsOnServiceAgentName == null)
                    throw new IllegalArgumentException(new StringBuilder().append("Check dependency list for service agent ").append(agent.getName()).append(". It declares dependency on ").append(dependsOnServiceAgentName).append(" and that service agent is not in service provider map!").toString());
                checkCircularDependency(agentName, dependsOnAgent);
                visited.clear();
            }
        }
    }

    /**
     * Depth-first walk that throws when a chain returns to the starting name, ignoring case, or
     * reaches an agent already in visited. An agent leaves visited when its own walk ends, so an
     * agent reached by two paths from the same start is accepted.
     */
    private void checkCircularDependency(String agent, Agent dependsOnAgent) {
        visited.add(dependsOnAgent);
        if (dependsOnAgent.getDependencies() != null) {
            for (String dependsOnServiceAgentName : dependsOnAgent.getDependencies()) {
                if (agent.equalsIgnoreCase(dependsOnServiceAgentName))
                    throw new IllegalArgumentException(new StringBuilder().append("Agents ").append(agent).append(" and ").append(dependsOnAgent.getName()).append(" has direct circular dependency! Fix it!").toString());
                Agent nextDependsOnAgent = agentsByName.get(dependsOnServiceAgentName);
                if (dependsOnServiceAgentName == null)
                    throw new IllegalArgumentException(new StringBuilder().append("Check dependency list for service agent ").append(dependsOnAgent.getName()).append(". It declares dependency on ").append(dependsOnServiceAgentName).append(" and that service agent is not in service provider map!").toString());
                if (visited.contains(nextDependsOnAgent)) {
                    throw new IllegalArgumentException(new StringBuilder().append("You have circular dependency between ").append(nextDependsOnAgent.getName()).append(" and ").append(dependsOnAgent.getName()).toString());
                }
                checkCircularDependency(agent, nextDependsOnAgent);
            }
        }
        visited.remove(dependsOnAgent);
    }

    /**
     * Returns root agents that does not depend on any another agent.
     *
     * @return Root agents that does not depend on any another agent.
     */
    public final List<Agent> getRootAgents() {
        List<Agent> agents = new ArrayList<Agent>();
        for (Agent agent : agentsByName.values()) {
            // Roots have no dependencies and are not in the init-on-error list; if there are none,
            // the configuration is rejected.
            if ((initOnErrorAgents == null || !initOnErrorAgents.contains(agent)) && (agent.getDependencies() == null || agent.getDependencies().length <= 0)) {
                agents.add(agent);
            }
        }
        if (agents.size() <= 0) {
            throw new IllegalArgumentException("All service agents had dependencies! Check your configuration!");
        }
        return agents;
    }

    /**
     * Returns a new array of the named agent's dependents. The result is empty for null or unknown
     * names and is never null.
     */
    final Agent[] getDependents(String agent) {
        if (agent == null) {
            return new ServiceAgent[0];
        }
        List<Agent> storage = dependentsByName.get(agent);
        if (storage == null) {
            return new ServiceAgent[0];
        }
        return storage.toArray(new Agent[storage.size()]);
    }

    /**
     * Get list of agents that should be inited on error.
     *
     * @return List of agents that should be inited on error.
     */
    final Agent[] getErrorAgents() {
        if (initOnErrorAgents == null) {
            return new ServiceAgent[0];
        }
        return initOnErrorAgents.toArray(new Agent[initOnErrorAgents.size()]);
    }

    /**
     * Verify are all service providers ready.
     *
     * @return True if all agents in the list are ready, false otherwise.
     */
    final boolean areAllReady() {
        // True when there are no agents.
        for (Agent agent : agentsByName.values()) {
            if (!agent.isReady()) {
                return false;
            }
        }
        return true;
    }
}
