package com.netflix.mediaclient.service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Class performs validation of initialization of the {@link Agent} agent. Validation performed of
 * dependencies declared by virtue of {@code init} and {@code initOnError} lists, that agents may have.
 */
final class DependencyResolver {
    /**
     * All agents map
     */
    private Map<String, Agent> agentsByName = new HashMap<String, Agent>();

    /**
     * Map that will be holding dependent services lists, agent defines it has dependency on.
     */
    private Map<String, List<Agent>> dependentsByName = new HashMap<String, List<Agent>>();

    /**
     * Init on error agents list.
     */
    private List<Agent> initOnErrorAgents = new ArrayList<Agent>();

    /**
     * This list is being used to resolve dependencies in the agent
     * hierarchy. It contains list of visited agents.
     */
    private List<Agent> visited = new ArrayList<Agent>();

    /**
     * Builds the name map and the reverse dependency lists. Throws IllegalArgumentException when
     * agents is null or a declared dependency names an agent not in the array; initOnError may be
     * null.
     */
    DependencyResolver(Agent[] agents, Agent[] initOnError) {
        Integer.valueOf(hashCode());
        if (agents == null)
            throw new IllegalArgumentException("validateDependencies: agents list can not be null!");
        int length = agents.length;
        for (Agent agent : agents) {
            // Must be filled before resolveDependencies, which looks every dependency up here. A
            // repeated name keeps the later agent.
            agentsByName.put(agent.getName(), agent);
        }
        if (initOnError != null) {
            for (Agent agent : initOnError) {
                initOnErrorAgents.add(agent);
            }
        }
        resolveDependencies(agents);
    }

    /**
     * Inverts the declared graph. Example: if A declares {"B"}, dependentsByName maps B to [A], so
     * B's completion can find A.
     */
    private void resolveDependencies(Agent[] agents) {
        for (Agent agent : agents) {
            String[] deps = agent.getDependencies();
            if (deps == null) {
                continue;
            }
            for (String dep : deps) {
                // Exact, case-sensitive lookup, unlike the equalsIgnoreCase self-check in
                // validateDependencies.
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
     * Validate dependencies of  {@link Agent#getDependencies()} list.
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
     */
    final void validateDependencies() {
        // Starts a separate walk from each direct dependency of every agent; visited is cleared
        // after each walk so one walk's path does not carry into the next.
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
     * Walks dependsOnAgent's dependencies depth first, adding each agent reached to visited.
     * Throws when a chain leads back to the starting name, ignoring case, or reaches an agent
     * already in visited. An agent leaves visited when its own walk ends, so visited holds the
     * current chain and an agent reached by two paths from the same start is accepted.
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
        // Roots are agents with no dependencies that are not in the init-on-error list; if there
        // are none, the configuration is rejected.
        List<Agent> agents = new ArrayList<Agent>();
        for (Agent agent : agentsByName.values()) {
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
     * Returns the agents that declared a dependency on the given name, as a new array. The result
     * is empty for null or unknown names and is never null.
     */
    final Agent[] getDependents(String agent) {
        if (agent == null) {
            return new StartableAgent[0];
        }
        List<Agent> storage = dependentsByName.get(agent);
        if (storage == null) {
            return new StartableAgent[0];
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
            return new StartableAgent[0];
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
